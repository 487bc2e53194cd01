/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package javax.baja.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** An element of a parsed XML document. */
public class XElem
{
  XElem(Element e) { this.e = e; }

  public String name() { return e.getTagName(); }

  public XElem[] elems()
  {
    List<XElem> list = new ArrayList<XElem>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) list.add(new XElem((Element)n));
    return list.toArray(new XElem[list.size()]);
  }

  /** The number of child elements. */
  public int contentSize() { return elems().length; }

  public int attrIndex(String name)
  {
    for (int i = 0; i < e.getAttributes().getLength(); i++)
      if (e.getAttributes().item(i).getNodeName().equals(name)) return i;
    return -1;
  }

  public String get(String name)
  {
    if (attrIndex(name) == -1) throw new IllegalArgumentException("missing attribute " + name + " of " + name());
    return e.getAttribute(name);
  }

  public double getd(String name) { return Double.parseDouble(get(name)); }

  private final Element e;
}
