/*
 * Stand-in for the ERP application server, which can't be had here: a small RMI server that lets
 * the obvatia client library run and be tested. It serves login, the self test and the active
 * modules from appserver.properties on the class path, and prints a line for each call.
 */
package obvatia.appserver;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.EnumSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.appserver.IAppServerMgr;
import obvatia.bl.session.IAuthenticationMgr;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.DialogsAccessRightsDetails;
import obvatia.proxy.IAppServer;
import obvatia.util.ABSCripto;

public class AppServerStandIn implements IAppServer, IAuthenticationMgr, IAppServerMgr, IApplicationAccessMgr {

  private static Registry registry;
  private static AppServerStandIn exported;

  private final Properties settings = new Properties();
  private final Map<String, UserSession> sessions = new ConcurrentHashMap<>();

  public AppServerStandIn() throws IOException {
    try (InputStream in = AppServerStandIn.class.getResourceAsStream("/appserver.properties")) {
      settings.load(in);
    }
  }

  /** Serves the RMI registry on the setting obvatia.appserver.port of obvatia.appserver.host. */
  public static void main(String[] args) throws Exception {
    String host = System.getProperty("obvatia.appserver.host", "localhost");
    int port = Integer.getInteger("obvatia.appserver.port", 1099);
    System.setProperty("java.rmi.server.hostname", host);
    exported = new AppServerStandIn();
    registry = LocateRegistry.createRegistry(port);
    registry.rebind(IAppServer.class.getName(), UnicastRemoteObject.exportObject(exported, 0));
    System.out.println("App server stand-in ready on " + host + ":" + port);
  }

  @Override
  public Object invoke(String mgrName, String methodName, Class<?>[] parameterTypes, Object[] args,
      UserSession session, DialogsAccessRightsDetails dialogsAccessRightsDetails) throws Exception {
    DTODialogInfo info = dialogsAccessRightsDetails == null ? null : dialogsAccessRightsDetails.getDTODialogInfo();
    System.out.println(mgrName.substring(mgrName.lastIndexOf('.') + 1) + "." + methodName
        + " user=" + (session == null ? "-" : session.getSysUserProfile().getUserName())
        + " dialog=" + (info == null ? "-" : info.getClass().getSimpleName() + " " + info.getDialogCode()
        + " readOnly=" + info.isReadOnly()));
    Class<?> mgr = Class.forName(mgrName);
    if (mgr == IApplicationAccessMgr.class && (session == null || !sessions.containsKey(session.getSessionId()))) {
      throw new ServerArchipelException("not logged in");
    }
    try {
      return mgr.getMethod(methodName, parameterTypes).invoke(this, args);
    } catch (InvocationTargetException e) {
      throw (Exception) e.getCause();
    }
  }

  @Override
  public UserSession login(String userName, String password, boolean forceLogin, String stationNumber,
      String ipAddress, int portClient, String blVersion, boolean mobileClient, boolean scannerClient,
      boolean webServiceClient, boolean reportClient, boolean batchClient, long previousSessionId,
      boolean singleSignOn, boolean isLoginTypeAbs) {
    String stored = settings.getProperty("user." + userName);
    if (stored == null || !(isLoginTypeAbs ? ABSCripto.encryptPassword(stored) : stored).equals(password)) {
      throw new ServerArchipelException("Wrong user name or password");
    }
    UserSession session = new UserSession(UUID.randomUUID().toString(), new SysUserProfile(userName));
    sessions.put(session.getSessionId(), session);
    return session;
  }

  @Override
  public int getServerSelfTestStatus() {
    return Integer.parseInt(settings.getProperty("selftest.status"));
  }

  @Override
  public Set<ABSModules> getActiveModules() {
    Set<ABSModules> modules = EnumSet.noneOf(ABSModules.class);
    for (String name : settings.getProperty("modules").split(",")) {
      modules.add(ABSModules.valueOf(name.trim()));
    }
    return modules;
  }
}
