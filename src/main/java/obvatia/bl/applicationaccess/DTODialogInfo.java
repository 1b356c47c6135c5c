package obvatia.bl.applicationaccess;

import java.io.Serializable;

/** The dialog that the user has open: its code and whether it is open read-only. */
public class DTODialogInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String dialogCode;
  private final boolean readOnly;

  public DTODialogInfo(String dialogCode, boolean readOnly) {
    this.dialogCode = dialogCode;
    this.readOnly = readOnly;
  }

  public String getDialogCode() {
    return dialogCode;
  }

  public boolean isReadOnly() {
    return readOnly;
  }
}
