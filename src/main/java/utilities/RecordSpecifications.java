package utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class RecordSpecifications {
    private FileInputStream recordConfigInputStream;
    private Properties props;
    private static RecordSpecifications recordConfig;

    public RecordSpecifications(File recordSpecificationsFilePointer) {
        try { //load record configuration
            // A null or unreadable file gives an empty table, so every lookup returns null instead of failing.
            if (recordSpecificationsFilePointer == null)
                props = new Properties();
            else {
                props = new Properties();
                recordConfigInputStream = new FileInputStream(recordSpecificationsFilePointer);
                try (FileInputStream in = recordConfigInputStream) {
                    props.load(in);
                }
                //Trim surrounding whitespace from property values
                for (String key : props.stringPropertyNames()) {
                    props.setProperty(key, props.getProperty(key).trim());
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getKeyValue(String key) {
        // Returns null when the key is absent.
        return props.getProperty(key);
    }
}
