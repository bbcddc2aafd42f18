package emad.com;

public final class Manifest {
    public static final class permission {
        /**
         * The permission name uses com.welnevan.bklbe, not this class's package.
         */
        public static final String C2D_MESSAGE = "com.welnevan.bklbe.permission.C2D_MESSAGE";
    }
}
