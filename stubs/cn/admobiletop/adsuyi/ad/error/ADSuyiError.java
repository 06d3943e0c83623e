// Stand-in for ADSuyi's load error.
package cn.admobiletop.adsuyi.ad.error;

public class ADSuyiError {

    public static final int NO_AD = -1;

    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error='" + error + "'}";
    }
}
