/*
 * Provides the single wizard page where the export target folder is given, either typed into a
 * text box or picked with a Browse button that opens a directory dialog. Both inputs store the
 * folder in one field. Every change re-evaluates completeness, which also sets the page's
 * information or error message. The export wizard reads the result through getDestinationFolder.
 */
package com.ps.consul.eclipse.ui.vel.exporter;

import com.ps.consul.eclipse.ui.panes.IValidStateListener;

import java.io.File;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class VELSelectionPage extends WizardPage implements SelectionListener,
    IValidStateListener, ModifyListener {

  private Text m_DestinationFileTextbox = null;
  private Button m_Choose = null;
  /**
   * The current target folder. It stays null before any input and whenever the text box is empty,
   * which keeps the page incomplete.
   */
  private File m_OutputFolder = null;

  /**
   * @param pageName
   */
  public VELSelectionPage(String pageName) {
    super(pageName);
    this.setTitle("Specify a target folder to export the VEL document from the model");
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parentComposite) {
    // The group has three columns: a label, a text box that grows horizontally, and the Browse
    // button.
    Composite parent = new Composite(parentComposite, SWT.NONE);
    parent.setLayout(new GridLayout());

    Group group = new Group(parent, SWT.NONE);
    group.setLayout(new GridLayout(3, false));
    group.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

    Label desc = new Label(group, SWT.NONE);
    desc.setText("Target folder: ");

    this.m_DestinationFileTextbox = new Text(group, SWT.BORDER);
    this.m_DestinationFileTextbox.setLayoutData(new GridData(SWT.FILL, SWT.NONE,
        true, false));
    // Typing updates the folder on every keystroke through modifyText.
    this.m_DestinationFileTextbox.addModifyListener(this);

    m_Choose = new Button(group, SWT.PUSH);
    this.m_Choose.setText("Browse...");
    this.m_Choose.addSelectionListener(this);

    setControl(parent);
  }

  private File getOutputDirectory() {
    DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.OPEN);
    dialog.setText("Select target directory to export the VEL document");
    // open returns null when the dialog is cancelled, which leaves the previously chosen folder
    // untouched in widgetSelected.
    String fPath = dialog.open();
    if (fPath != null) {
    	return new File(fPath);
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e) {
    Widget w = e.widget;
    if (w.equals(this.m_Choose)) {
      File tmp = this.getOutputDirectory();
      if (tmp != null) {
        this.m_OutputFolder = tmp;
        // Setting the text also fires modifyText, which rebuilds the same File from the text and
        // re-checks completeness.
        this.m_DestinationFileTextbox.setText(this.m_OutputFolder.toString());
      }
    }
    // Runs for every selection event, so the message is refreshed even after a cancelled dialog.
    setPageComplete(isPageComplete());
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e) {
    widgetSelected(e);
  }

  /*
   * (non-Javadoc)
   * @see com.ps.consul.eclipse.ui.panes.IValidStateListener#updateValidState()
   */
  public void updateValidState() {
    setPageComplete(isPageComplete());
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
   */
  public boolean isPageComplete() {
    // Besides answering, this sets the page message as a side effect: an information prompt when
    // complete, the error text otherwise. The wizard framework may call it repeatedly, so the
    // message always follows the current state.
    String errMsg = createErrorMessage();
    if (errMsg == null) {
      setMessage("Press finish to start export", INFORMATION);
    } else {
      setMessage(errMsg, ERROR);
    }
    return errMsg == null;
  }

  private String createErrorMessage() {
    String errMsg = null;
    // Only a missing folder is an error; any non-empty text counts, and the path is not checked on
    // disk.
    if(this.getDestinationFolder()==null) {
      errMsg = "Target folder to export the VEL document is missing.";
    }
    return errMsg;
  }

  /**
   * @return the destination folder
   */
  public File getDestinationFolder() {
    return this.m_OutputFolder;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
   */
  public void modifyText(ModifyEvent e) {
    // The event source is the destination text box, the only widget registered with this listener.
    String text = ((Text) e.widget).getText();
    // an empty text box means that no target folder is given
    this.m_OutputFolder = text.isEmpty() ? null : new File(text);
    setPageComplete(isPageComplete());
  }
}
