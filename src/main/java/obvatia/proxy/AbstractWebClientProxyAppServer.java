/*
 * Base of the web client gateway. The constructor locates the IAppServer once, from an RMI
 * registry or through ServiceLoader, and keeps it in a final field; if that fails, it throws
 * AppServerNotFoundException instead of leaving the field unset. Subclasses supply login and the
 * proxy factories. getAuthenticationMgr takes a session-less proxy because no session exists
 * before login, while other managers such as IAppServerMgr go through the session-bound getProxy.
 */
package obvatia.proxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.registry.LocateRegistry;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import obvatia.bl.appserver.IAppServerMgr;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.session.IAuthenticationMgr;
import obvatia.bl.session.UserSession;

/**
 * Finds the app server, in the RMI registry at the settings obvatia.appserver.host and
 * obvatia.appserver.port (system properties) or on this JVM's class path, and logs in to it.
 */
public abstract class AbstractWebClientProxyAppServer {

  /** The version of the bl classes, sent at login; the same as the pom's version. */
  public static final String BL_VERSION = "1.0.0";

  protected final IAppClient appClient;
  /**
   * Starts null; the base class never assigns it, so a subclass must store the session returned by
   * login here.
   */
  protected UserSession session;
  private final IAppServer appServer;

  /**
   * A non-null appServerHost overrides the host property; useRMIRegistry chooses between registry
   * lookup and the class path.
   */
  protected AbstractWebClientProxyAppServer(IAppClient appClient, boolean useRMIRegistry, String appServerHost)
      throws AppServerNotFoundException {
    this.appClient = appClient;
    this.appServer = findAppServer(useRMIRegistry, appServerHost);
  }

  private static IAppServer findAppServer(boolean useRMIRegistry, String appServerHost) throws AppServerNotFoundException {
    // For example, a null host argument with no property set gives localhost, and an unset port
    // property gives 1099, the usual RMI registry port.
    String host = appServerHost != null ? appServerHost : System.getProperty("obvatia.appserver.host", "localhost");
    int port = Integer.getInteger("obvatia.appserver.port", 1099);
    try {
      if (useRMIRegistry) {
        // getRegistry opens no connection, so it is lookup that fails when nothing listens at
        // host:port or nothing is bound under the interface name.
        return (IAppServer) LocateRegistry.getRegistry(host, port).lookup(IAppServer.class.getName());
      }
      // findFirst is empty when no provider is registered; orElseThrow then throws
      // NoSuchElementException, which the catch below turns into AppServerNotFoundException.
      return ServiceLoader.load(IAppServer.class).findFirst().orElseThrow();
    } catch (Exception | ServiceConfigurationError e) {
      // The message names host:port only for registry mode, and the original exception is kept as
      // the cause.
      throw new AppServerNotFoundException(useRMIRegistry ? "No app server at " + host + ":" + port
          : "No app server on the class path", e);
    }
  }

  public IAppServer getAppServer() {
    return appServer;
  }

  protected String getIPAddress() throws UnknownHostException {
    return InetAddress.getLocalHost().getHostAddress();
  }

  /**
   * Delegates straight to doLogin with the same arguments, so a subclass that overrides it can
   * treat a repeated login differently.
   */
  protected UserSession redoLogin(LoginInfo loginInfo, boolean fromReconnect, boolean isLoginTypeAbs) throws Exception {
    return doLogin(loginInfo, fromReconnect, isLoginTypeAbs);
  }

  protected abstract UserSession doLogin(LoginInfo loginInfo, boolean fromReconnect, boolean isLoginTypeAbs) throws Exception;

  /**
   * Returns a manager proxy bound to the current session.
   */
  protected abstract <T> T getProxy(Class<T> proxiedClass);

  /**
   * Returns a manager proxy that carries no session, for calls made before login.
   */
  protected abstract <T> T getProxyWithoutSession(Class<T> proxiedClass);

  public abstract IDeliveryMgr getDeliveryMgr();

  protected String getBLVersion() {
    return BL_VERSION;
  }

  /**
   * Login itself must work without a session, hence the session-less proxy.
   */
  protected IAuthenticationMgr getAuthenticationMgr() {
    return getProxyWithoutSession(IAuthenticationMgr.class);
  }

  /**
   * Bound to the session; the tests still call it before login, when that session is null.
   */
  protected IAppServerMgr getAppServerMgr() {
    return getProxy(IAppServerMgr.class);
  }
}
