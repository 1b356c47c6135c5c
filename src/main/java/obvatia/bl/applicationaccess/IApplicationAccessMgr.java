package obvatia.bl.applicationaccess;

import java.util.Set;
import obvatia.bl.ABSModules;

public interface IApplicationAccessMgr {

  /** The modules that the server's licence makes active. */
  Set<ABSModules> getActiveModules();
}
