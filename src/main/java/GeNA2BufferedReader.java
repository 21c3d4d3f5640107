import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads the engine's stdout. readLine() returns null at the EOS line, so that a reader of an
 * engine table (CyAttributesReader) stops there and the OK line after it is read next.
 */
public class GeNA2BufferedReader extends BufferedReader {

    public GeNA2BufferedReader(Reader in) {
        super(in);
    }

    public String readLine() throws IOException {
        String line = super.readLine();
        if (GeNA2Proto.EOS.equals(line))
            return null;

        return line;
    }

}
