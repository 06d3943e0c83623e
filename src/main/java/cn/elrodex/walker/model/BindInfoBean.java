/*
 * Wraps a list of account bindings. Each binding has an int id, a type name and a nickname, and
 * none has a setter, so nothing here changes them.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class BindInfoBean {
    private List<AccountBind> accountBinds;

    public List<AccountBind> getAccountBinds() {
        return accountBinds;
    }

    public static class AccountBind {
        private int id;
        private String typeName;
        private String nickName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
