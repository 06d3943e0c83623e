/*
 * Holds one car record, including the default flag carDefault, as public String fields with
 * matching getters and setters. Dates, mileage and type are kept as raw text, so nothing here
 * parses, checks or formats them, and any conversion falls to callers. AddCarRequest has the same
 * fields apart from carDefault, so a record can be copied field by field between the two.
 */
package cn.elrodex.walker.model;

public class GetDefaultCarBean {

    /**
     * id : 1
     * userId :
     * buyingTime : 2022-05-05
     * carCode :
     * carNo :
     * dueTime : 2022-05-20
     * engineCode :
     * exerciseKilometres : 5000
     * insuranceName : 中国平安人身保险股份有限公司
     * vehicleType : 汽油
     * carDefault : 1
     */

    public String id;
    public String userId;
    /**
     * buyingTime and dueTime keep whatever text is set; the sample shows a year-month-day shape,
     * but the setters accept any string or null.
     */
    public String buyingTime;
    public String carCode;
    public String carNo;
    public String dueTime;
    public String engineCode;
    /**
     * Mileage stays a string, so arithmetic needs parsing first, and parsing throws
     * NumberFormatException on non-numeric text such as an empty value.
     */
    public String exerciseKilometres;
    public String insuranceName;
    public String vehicleType;
    public String carDefault;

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

    public String getCarNo() {
        return carNo;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public String getExerciseKilometres() {
        return exerciseKilometres;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getCarDefault() {
        return carDefault;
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

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public void setExerciseKilometres(String exerciseKilometres) {
        this.exerciseKilometres = exerciseKilometres;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setCarDefault(String carDefault) {
        this.carDefault = carDefault;
    }
}
