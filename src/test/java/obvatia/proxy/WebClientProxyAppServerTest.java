/*
 * Starts one AppServerStandIn for the whole class on a port found free, then runs each test
 * against a newly created gateway over RMI. The tests cover login and the module helper, both
 * login types, a refused password, how dialog info reaches the server, proxy caching, class-path
 * lookup and a server that stops being reachable. The port system property is state shared by all
 * tests; the last test changes it and restores it in finally, so the other tests still find the
 * registry.
 */
package obvatia.proxy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Set;
import obvatia.appserver.AppServerStandIn;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.webX.WebXDTODialogInfo;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.uhf.IUhfMgr;
import obvatia.exceptions.ServerArchipelException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the gateway against the app server stand-in, over RMI on a free loopback port. */
class WebClientProxyAppServerTest {

  @BeforeAll
  static void startAppServer() throws Exception {
    // This is set before main so that the registry and every later connect read the same port.
    System.setProperty("obvatia.appserver.port", String.valueOf(freePort()));
    AppServerStandIn.main(new String[0]);
  }

  private static int freePort() throws Exception {
    // Port 0 lets the OS choose a free port; the socket closes on return so the registry can bind
    // to it.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  private static WebClientProxyAppServer connect() throws Exception {
    return new WebClientProxyAppServer(() -> "test", true);
  }

  @Test
  void loginKeepsTheSessionAndTheHelperAnswersForItsModules() throws Exception {
    WebClientProxyAppServer client = connect();
    // Before login, the helper comes back null, yet the self test answers, because
    // AppServerStandIn checks the session only for IApplicationAccessMgr calls.
    assertNull(client.getApplicationAccessHelperMgr(), "refused before login");
    assertEquals(0, client.getServerSelfTestStatus());
    client.loginABSWeb("alice", "alice-secret", "s1", 0, true);
    assertEquals("alice", client.getSysUserProfile().getUserName());
    // This requires the gateway's profile to be the very object held in its session.
    assertSame(client.getUserSession().getSysUserProfile(), client.getSysUserProfile());
    ApplicationAccessHelperMgr helper = client.getApplicationAccessHelperMgr();
    // CLEANROOM must be among the modules listed in appserver.properties, and BDE must not.
    assertTrue(helper.isModuleActive(ABSModules.CLEANROOM));
    assertFalse(helper.isModuleActive(ABSModules.BDE));
  }

  @Test
  void onlyTheAbsLoginTypeEncryptsThePassword() throws Exception {
    WebClientProxyAppServer client = connect();
    // Both logins must pass AppServerStandIn's check: for the ABS type it compares the SHA-256
    // Base64 of the stored password, and otherwise the stored text itself, so the client has to
    // hash exactly when it passes true.
    client.loginABSWebWithSession("bob", "bob-secret", "s1", 0);
    assertEquals("bob", client.getSysUserProfile().getUserName());
    client.loginABSWeb("alice", "alice-secret", "s1", 0, false);
    assertEquals("alice", client.getSysUserProfile().getUserName());
  }

  @Test
  void wrongPasswordReachesTheCallerAndKeepsNoSession() throws Exception {
    WebClientProxyAppServer client = connect();
    // The server's own ServerArchipelException reaches the test unchanged, and the gateway keeps
    // no session afterwards.
    assertThrows(ServerArchipelException.class, () -> client.loginABSWeb("alice", "bob-secret", "s1", 0, true));
    assertNull(client.getUserSession());
  }

  @Test
  void serverGetsAPlainCopyOfWebXDialogInfo() throws Exception {
    WebClientProxyAppServer client = connect();
    DialogsAccessRightsDetails details = new DialogsAccessRightsDetails(Set.of("D1"));
    details.setDTODialogInfo(new WebXDTODialogInfo("D1", true));
    client.setDialogsAccessRightsDetails(details);
    // System.out is swapped to catch AppServerStandIn's print line, which works because that
    // server runs in this JVM; finally restores the stream even if a call throws.
    PrintStream out = System.out;
    ByteArrayOutputStream served = new ByteArrayOutputStream();
    System.setOut(new PrintStream(served, true));
    try {
      client.loginABSWeb("bob", "bob-secret", "s1", 0, true);
      client.getServerSelfTestStatus();
    } finally {
      System.setOut(out);
    }
    // The server printed DTODialogInfo while the client's details still hold the WebX object, so a
    // plain copy was sent and the client's object was left in place.
    assertTrue(served.toString().contains("getServerSelfTestStatus user=bob dialog=DTODialogInfo D1 readOnly=true"), served.toString());
    assertInstanceOf(WebXDTODialogInfo.class, details.getDTODialogInfo());
  }

  @Test
  void managerProxiesAreCachedUntilTheDetailsChange() throws Exception {
    WebClientProxyAppServer client = connect();
    client.loginABSWeb("alice", "alice-secret", "s1", 0, true);
    IPWBMgr pwbMgr = client.getPWBMgr();
    // The same interface, gateway, session and details object give back the cached proxy.
    assertSame(pwbMgr, client.getPWBMgr());
    // A proxy made without the session must not be the one made with it.
    assertNotSame(client.getUhfMgrWihtoutSession(), client.getProxy(IUhfMgr.class));
    client.setDialogsAccessRightsDetails(new DialogsAccessRightsDetails(Set.of()));
    // A new details object replaces the cache entry, since ProxyUtils compares details by
    // identity, not by content.
    assertNotSame(pwbMgr, client.getPWBMgr());
  }

  @Test
  void connectsWithoutTheRegistryThroughTheClassPath() throws Exception {
    // With false the registry is skipped, so an IAppServer provider must be registered for
    // ServiceLoader on the test class path.
    WebClientProxyAppServer client = new WebClientProxyAppServer(() -> "test", false);
    client.loginABSWeb("alice", "alice-secret", "s1", 0, true);
    assertNotNull(client.getApplicationAccessHelperMgr());
  }

  @Test
  void noAppServerAtThePortOrNoLongerReachable() throws Exception {
    String port = System.getProperty("obvatia.appserver.port");
    int otherPort = freePort();
    System.setProperty("obvatia.appserver.port", String.valueOf(otherPort));
    try {
      // Nothing is bound at the fresh port yet, so the constructor's lookup fails.
      assertThrows(AppServerNotFoundException.class, WebClientProxyAppServerTest::connect);
      AppServerStandIn server = new AppServerStandIn();
      // A second registry in this JVM, on the other port, serving its own server instance.
      LocateRegistry.createRegistry(otherPort).bind(IAppServer.class.getName(), UnicastRemoteObject.exportObject(server, 0));
      WebClientProxyAppServer client = connect();
      client.loginABSWeb("alice", "alice-secret", "s1", 0, true);
      // A forced unexport cuts the server off mid-session; the next call fails, and the helper
      // comes back null instead of an exception reaching the test.
      UnicastRemoteObject.unexportObject(server, true);
      assertNull(client.getApplicationAccessHelperMgr());
    } finally {
      // Puts back the shared port so that the other tests connect to the class-wide server.
      System.setProperty("obvatia.appserver.port", port);
    }
  }
}
