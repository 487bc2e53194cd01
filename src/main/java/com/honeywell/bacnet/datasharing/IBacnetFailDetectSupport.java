/*
 * Lets a device be told that its links changed; BClearAllBindingsJob calls linksChanged on each
 * target device after clearing bindings.
 */
package com.honeywell.bacnet.datasharing;

public abstract interface IBacnetFailDetectSupport
{
  /**
   * Called after the link UI refresh, even when clearing bindings failed.
   */
  public abstract void linksChanged();
}
