/*
 * Loads rinzz.properties from this class's own package on the first getInstance call and answers
 * key lookups from it for the rest of the process.
 */
package alsavio.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The build's settings, read once from rinzz.properties beside this class.
 */
public class RinzzConfig {

    private static RinzzConfig mInstance = null;

    private final Properties mProperties = new Properties();

    private RinzzConfig() {
        try (InputStream in = RinzzConfig.class.getResourceAsStream("rinzz.properties")) {
            mProperties.load(in);
        } catch (IOException e) {
            // A read failure escapes as an unchecked exception before mInstance is assigned, so
            // mInstance stays null and the next getInstance call tries the load again.
            throw new IllegalStateException("rinzz.properties can't be read", e);
        }
    }

    public static RinzzConfig getInstance() {
        if (null == mInstance) {
            mInstance = new RinzzConfig();
        }
        return mInstance;
    }

    public String getProperty(String name) {
        return mProperties.getProperty(name);
    }
}
