/*
 * Copies one named entry out of the archive that holds this code into a temporary file and returns
 * that file's URI. The public method finds the archive location, turns it into a file path and
 * opens it as a zip, then the entry's bytes are copied into a new temp file. The zip and both
 * streams are closed in finally blocks, and the temp file is removed when the JVM exits.
 */
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class ProcessExtractor
{
        public URI extractAndGetTmpURI(String name) throws URISyntaxException, IOException
        {
            URL jarUrl = getJarURL();
            return getFile(jarUrl, name);
        }

        /**
         * get URL of jar file
         */
        private URL getJarURL() throws URISyntaxException 
        {
            return GeNA2.class.getProtectionDomain().getCodeSource().getLocation();
        }

        private URI getFile(URL jarUrl, String name) throws IOException 
        {
        	String jarPath = jarUrl.toString();
        	// Drops the first nine and last two characters of the URL text, so the location string
        	// must have that fixed shape to give a usable path.
        	jarPath = jarPath.substring(9, jarPath.length() - 2);
        	jarPath = jarPath.replace("%20", " ");
        	
            ZipFile zip = new ZipFile(jarPath);
            URI fileUri;
            try 
            {
                fileUri = extract(zip, name);
            } 
            finally 
            {
                // The returned URI names the temp file, not the zip, so it stays valid after
                // closing.
                zip.close();
            }
            return fileUri;
        }

        private URI extract(ZipFile zip, String name) throws IOException 
        {
            // The entry name is the temp file prefix and the time the suffix; createTempFile
            // rejects prefixes shorter than three characters.
            File tmp = File.createTempFile(name, Long.toString(System.currentTimeMillis()));
            tmp.deleteOnExit();
            
            ZipEntry zipEntry = zip.getEntry(name);
            if (zipEntry == null)
                throw new FileNotFoundException("cannot find file: " + name + " in archive: " + zip.getName());
            		
            InputStream zipStream = zip.getInputStream(zipEntry);
            OutputStream fileStream = null;
            try 
            {
                fileStream = new FileOutputStream(tmp);
                // Copies in 4096-byte chunks until read returns -1.
                byte[] buf = new byte[1 << 12];
                int len;
                while ((len = zipStream.read(buf)) != -1) 
                {
                    fileStream.write(buf, 0, len);
                }
            }
            finally 
            {
                close(zipStream);
                // fileStream is still null if the FileOutputStream constructor failed, which close
                // skips.
                close(fileStream);
            }
            return tmp.toURI();
        }

        /**
         * Prints close errors rather than throwing them, so a close failure cannot replace an
         * exception from the copy.
         */
        private void close(Closeable stream) 
        {
            if (stream != null) 
            {
                try{
                
                	stream.close();
                
                } catch (IOException ex) {
                    
                	ex.printStackTrace();
                }
            }
        }
    
}
