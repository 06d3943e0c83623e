/*
 * Two-level city list: allCitys holds groups, and each group's citys holds entries with a name and
 * a tag. CitysBean sits directly inside CityBean, not inside AllCitysBean.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class CityBean {
    private List<AllCitysBean> allCitys;

    public List<AllCitysBean> getAllCitys() {
        return allCitys;
    }

    public static class AllCitysBean {
        private List<CitysBean> citys;

        public List<CitysBean> getCitys() {
            return citys;
        }
    }

    public static class CitysBean {
        private String name;
        private String tag;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }
    }
}
