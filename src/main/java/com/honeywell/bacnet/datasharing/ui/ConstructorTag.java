package com.honeywell.bacnet.datasharing.ui;

/**
 * Marks the package constructors of the progress dialog listeners.
 */
final class ConstructorTag
{
}
