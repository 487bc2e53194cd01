/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

import javax.baja.sys.BModule;

/** The texts of a module, read from the classpath resource MODULE.lexicon (properties format). */
public class Lexicon
{
  public Lexicon(BModule module)
  {
    this.module = module;
    try (InputStream in = Lexicon.class.getClassLoader().getResourceAsStream(module.getModuleName() + ".lexicon"))
    {
      if (in != null) texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The text of the key, or null where the lexicon has none. */
  public String get(String key) { return texts.getProperty(key); }

  /** The text of the key, or the key itself where the lexicon has none. */
  public String getText(String key) { return texts.getProperty(key, key); }

  public String getText(String key, Object[] args) { return MessageFormat.format(getText(key), args); }

  public final BModule module;
  private final Properties texts = new Properties();
}
