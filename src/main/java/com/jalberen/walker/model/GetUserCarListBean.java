/*
 * Holds one entry of a user's car list, with the same fields as GetDefaultCarBean, all strings
 * with plain getters and setters. It implements Serializable, so an entry can be written out with
 * Java serialization and read back whole, which works because every field is a String.
 */
package com.jalberen.walker.model;

import java.io.Serializable;

public class GetUserCarListBean implements Serializable {

    /**
     * carDefault : 1
     * carNo :
     * id : 1
     * userId :
     */

    public String carDefault;
    public String carNo;
    public String id;
    public String userId;
    /**
     * The fields from here on are absent from the sample above, so they stay null until set.
     */
    public String buyingTime;
    public String carCode;
    public String dueTime;
    public String engineCode;
    public String vehicleType;
    public String insuranceName;
    public String exerciseKilometres;

    /**
     * Each getter returns the stored reference, so null comes back for any field that was never
     * set.
     */
    public String getCarDefault() {
        return carDefault;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getExerciseKilometres() {
        return exerciseKilometres;
    }

    public void setCarDefault(String carDefault) {
        this.carDefault = carDefault;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setExerciseKilometres(String exerciseKilometres) {
        this.exerciseKilometres = exerciseKilometres;
    }
}
