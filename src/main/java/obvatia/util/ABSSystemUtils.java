package obvatia.util;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.AbstractWebClientProxyAppServer;
import obvatia.proxy.DialogsAccessRightsDetails;
import obvatia.proxy.ProxyUtils;

public final class ABSSystemUtils {

  private ABSSystemUtils() {
  }

  /**
   * A proxy of the manager interface whose every call runs on the app server with that session and
   * those dialog details. What the server throws reaches the caller as it is; a RemoteException
   * becomes a ServerArchipelException.
   */
  public static <T> T getProxy(Class<T> proxiedClass, AbstractWebClientProxyAppServer appServer,
      UserSession session, DialogsAccessRightsDetails dialogsAccessRightsDetails) {
    return ProxyUtils.getInstance().getProxy(proxiedClass, appServer, session, dialogsAccessRightsDetails,
        () -> proxiedClass.cast(Proxy.newProxyInstance(proxiedClass.getClassLoader(), new Class<?>[] {proxiedClass},
            (proxy, method, args) -> {
              try {
                return appServer.getAppServer().invoke(proxiedClass.getName(), method.getName(),
                    method.getParameterTypes(), args, session, dialogsAccessRightsDetails);
              } catch (RemoteException e) {
                throw new ServerArchipelException("The app server can't be reached", e);
              }
            })));
  }
}
