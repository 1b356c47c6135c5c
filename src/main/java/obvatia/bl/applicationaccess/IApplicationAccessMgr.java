package obvatia.bl.applicationaccess;

import java.util.Set;
import obvatia.bl.ABSModules;

public interface IApplicationAccessMgr {

  /** The modules that are active on the server. */
  Set<ABSModules> getActiveModules();
}
