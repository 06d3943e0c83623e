/*
 * One car-type choice: a padded display name, an icon resource id and the plain name;
 * SelectedCarTypeActivity builds eight of these and returns getRealName of the checked one.
 */
package com.jalberen.walker.model;

public class SelectedCarBean {

    public String carName;
    public int carPic;
    public String realName;

    public SelectedCarBean(String carName, int carPic, String realName){

        this.carName = carName;
        this.carPic = carPic;
        this.realName = realName;

    }

        public String getCarName(){    return carName;}
        public int getCarPic(){return carPic;}
        public String getRealName(){return realName;}

        public void setCarName(String carName){this.carName = carName;}
        public void setCarPic(int carPic){this.carPic = carPic;}
        public void setRealName(String realName){this.realName = realName;}
}
