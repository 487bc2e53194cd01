/* Stand-in for the host framework (not its real code): only what this project calls, written from its callers. */
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;

/** The look of the widgets. */
public class Theme
{
  public static Theme widget() { return WIDGET; }

  public BBrush getWindowBackground() { return BBrush.makeSolid(BColor.transparent); }

  private static final Theme WIDGET = new Theme();
}
