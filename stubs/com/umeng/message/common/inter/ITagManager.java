// Stand-in for Umeng push's tag result type (ITagManager.Result).
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
    }
}
