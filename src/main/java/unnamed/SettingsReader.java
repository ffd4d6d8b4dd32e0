/*
 * Parses a JSON object from a string or from a file's UTF-8 text; a top-level array or malformed
 * text throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * Reads the update manager's JSON settings.
 */
public class SettingsReader {

    public JSONObject parse(String json) throws JSONException {
        return new JSONObject(json);
    }

    public JSONObject load(File file) throws IOException, JSONException {
        return parse(FileUtils.readText(file));
    }
}
