/*
 * Command that passes its invocation to the link manager's add operation and returns no artifact.
 * The manager is fixed at construction.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.sys.BModule;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

final class AddLinkCommand extends Command
{

    AddLinkCommand(BBacnetLinkManager manager, BWidget owner, BModule module, String s)
    {
        super(owner, module, s);
        this.manager = manager;
    }

    public final CommandArtifact doInvoke()
    {
        manager.add();
        return null;
    }

    final BBacnetLinkManager manager;
}
