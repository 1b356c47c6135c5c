package obvatia.bl.applicationaccess.webX;

import obvatia.bl.applicationaccess.DTODialogInfo;

/** The web application's dialog info; the server is sent a plain DTODialogInfo in its place. */
public class WebXDTODialogInfo extends DTODialogInfo {

  private static final long serialVersionUID = 1L;

  public WebXDTODialogInfo(String dialogCode, boolean readOnly) {
    super(dialogCode, readOnly);
  }
}
