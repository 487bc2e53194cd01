/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.file;

import java.io.InputStream;

public interface BIFile
{
  InputStream getInputStream() throws Exception;
}
