package unnamed;

/** Car type codes as SelectedCarTypeActivity returns them: "1" 轿车 to "8" 其他. */
public class CarTypeHelper {

    private static final String[] NAMES = {"轿车", "电车", "越野车", "摩托车", "货车", "大客车", "农用车", "其他"};

    public static String getCarTypeName(String vehicleType) {
        return NAMES[Integer.parseInt(vehicleType) - 1];
    }
}
