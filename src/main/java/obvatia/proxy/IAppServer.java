package obvatia.proxy;

import java.rmi.Remote;
import obvatia.bl.session.UserSession;

/** The app server's one remote entry, bound in the RMI registry under this interface's name. */
public interface IAppServer extends Remote {

  /** Runs that manager method on the server for that session and those dialog details. */
  Object invoke(String mgrName, String methodName, Class<?>[] parameterTypes, Object[] args,
      UserSession session, DialogsAccessRightsDetails dialogsAccessRightsDetails) throws Exception;
}
