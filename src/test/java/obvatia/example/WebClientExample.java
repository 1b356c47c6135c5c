/*
 * Command-line walk through the gateway. It sets dialog details before login and then logs in with
 * the ABS login type. It prints the user and the server self-test status, then, for each argument
 * after the first two, whether the module of that name is active.
 */
package obvatia.example;

import java.util.Set;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.webX.WebXDTODialogInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ApplicationAccessHelperMgr;
import obvatia.proxy.DialogsAccessRightsDetails;
import obvatia.proxy.WebClientProxyAppServer;

/** Logs in to the app server in the RMI registry. Arguments: user, password, then module names. */
public class WebClientExample {

  public static void main(String[] args) throws Exception {
    WebClientProxyAppServer client = new WebClientProxyAppServer(() -> "example", true);
    // The CUSTOMERS dialog is listed as open read-only.
    DialogsAccessRightsDetails details = new DialogsAccessRightsDetails(Set.of("CUSTOMERS"));
    // The client keeps this WebX object; the tests show that the server receives a plain
    // DTODialogInfo in its place.
    details.setDTODialogInfo(new WebXDTODialogInfo("CUSTOMERS", true));
    client.setDialogsAccessRightsDetails(details);
    try {
      // Station web-1, client port 0 and ABS login type; a refused login arrives as
      // ServerArchipelException and ends the run. With fewer than two arguments, args access
      // throws ArrayIndexOutOfBoundsException.
      client.loginABSWeb(args[0], args[1], "web-1", 0, true);
    } catch (ServerArchipelException e) {
      System.out.println("Login refused: " + e.getMessage());
      return;
    }
    System.out.println("User: " + client.getSysUserProfile().getUserName());
    System.out.println("Server self test status: " + client.getServerSelfTestStatus());
    ApplicationAccessHelperMgr helper = client.getApplicationAccessHelperMgr();
    for (int i = 2; i < args.length; i++) {
      // valueOf is case-sensitive, so an argument that isn't an exact ABSModules constant name,
      // e.g. cleanroom, throws IllegalArgumentException.
      System.out.println(args[i] + " active: " + helper.isModuleActive(ABSModules.valueOf(args[i])));
    }
  }
}
