package obvatia.proxy;

import java.util.Set;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;

/** Tells which modules are active; it asks the server once, when it is made. */
public class ApplicationAccessHelperMgr {

  private final Set<ABSModules> activeModules;

  public ApplicationAccessHelperMgr(IApplicationAccessMgr applicationAccessMgr) {
    activeModules = applicationAccessMgr.getActiveModules();
  }

  public boolean isModuleActive(ABSModules module) {
    return activeModules.contains(module);
  }
}
