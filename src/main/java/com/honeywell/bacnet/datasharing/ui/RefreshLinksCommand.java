/*
 * Command that passes its invocation to the link manager's refresh operation and returns no
 * artifact. The manager is fixed at construction.
 */
package com.honeywell.bacnet.datasharing.ui;

import javax.baja.sys.BModule;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

final class RefreshLinksCommand extends Command
{

    RefreshLinksCommand(BBacnetLinkManager manager, BWidget owner, BModule module, String s)
    {
        super(owner, module, s);
        this.manager = manager;
    }

    public final CommandArtifact doInvoke()
    {
        manager.refresh();
        return null;
    }

    final BBacnetLinkManager manager;
}
