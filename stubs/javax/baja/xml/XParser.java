/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** Parses an XML document with the JDK's parser. */
public class XParser
{
  public static XParser make(InputStream in) { return new XParser(in); }

  private XParser(InputStream in) { this.in = in; }

  public XElem parse() throws Exception
  {
    try (InputStream s = in)
    {
      return new XElem(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(s).getDocumentElement());
    }
  }

  private final InputStream in;
}
