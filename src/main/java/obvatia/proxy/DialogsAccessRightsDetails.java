package obvatia.proxy;

import java.io.Serializable;
import java.util.Set;
import obvatia.bl.applicationaccess.DTODialogInfo;

/** The access details of the user's open dialogs, which every manager call carries to the server. */
public class DialogsAccessRightsDetails implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Set<String> openedReadOnlyDialogs;
  private boolean fromClient;
  private DTODialogInfo dtoDialogInfo;

  /** @param openedReadOnlyDialogs the codes of the dialogs open read-only */
  public DialogsAccessRightsDetails(Set<String> openedReadOnlyDialogs) {
    this.openedReadOnlyDialogs = openedReadOnlyDialogs;
  }

  public Set<String> getOpenedReadOnlyDialogs() {
    return openedReadOnlyDialogs;
  }

  public boolean isFromClient() {
    return fromClient;
  }

  public void setFromClient(boolean fromClient) {
    this.fromClient = fromClient;
  }

  public DTODialogInfo getDTODialogInfo() {
    return dtoDialogInfo;
  }

  public void setDTODialogInfo(DTODialogInfo dtoDialogInfo) {
    this.dtoDialogInfo = dtoDialogInfo;
  }
}
