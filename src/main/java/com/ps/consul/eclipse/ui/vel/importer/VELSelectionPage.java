/*
 * Wizard page that collects the two inputs of a VEL import: a target container picked in a model
 * pane, and a VEL document path that is typed in or browsed for. Every input change ends in
 * setPageComplete(isPageComplete()), which runs createErrorMessage to validate and to set the page
 * message. Input changes are pane state via updateValidState, text edits via modifyText, and
 * Browse or radio clicks. The radio pair picks the mode: description import needs a target outside
 * any configuration space, and configuration import needs one inside a space, as found by
 * getConfigSpaceFile. getVELDescriptions reads the models the space references and keeps the ccfm
 * ones with the VEL nature.
 */
package com.ps.consul.eclipse.ui.vel.importer;

import com.ps.consul.eclipse.core.model.ModelInfo;
import com.ps.consul.eclipse.core.project.PVProjectEvaluator;
import com.ps.consul.eclipse.ui.panes.ConsulModelGenericPane;
import com.ps.consul.eclipse.ui.panes.IMessageHandler;
import com.ps.consul.eclipse.ui.panes.IValidStateListener;
import com.ps.consul.eclipse.ui.viewer.project.ConsulProjectFilter;
import com.ps.consul.eclipse.ui.viewer.project.DirFilter;
import com.ps.consul.eclipse.ui.viewer.project.NoOfflineProjectFilter;
import com.ps.consul.eclipse.ui.viewer.tree.diff.editor.natures.NatureModeler;
import com.ps.consul.eclipse.ui.views.project.ConfigSpace;
import com.ps.consul.eclipse.ui.views.project.ConsulProjectEvaluator;
import com.ps.consul.eclipse.vel.VELConstants;
import com.ps.xml.ID;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class VELSelectionPage extends WizardPage implements SelectionListener, IValidStateListener, ModifyListener
{

    /**
     * Model pane that supplies the target container path; it is created in createControl, so
     * getSelection and the validity checks need the control to exist first.
     */
    private ConsulModelGenericPane m_Pane = null;
    private Text m_SourceFileText = null;
    private Button m_Choose = null;
    private Button m_CCFM = null;
    private Button m_VDM = null;
    /**
     * Holds a path only when it exists as a regular file, set by modifyText or Browse, otherwise
     * null; createErrorMessage treats null as no document.
     */
    private File m_SourceFile = null;
    private IStructuredSelection m_PreSelection = null;
    /**
     * Filters currently installed on the pane's tree viewer, kept so the radio handlers can remove
     * exactly these instances before installing a fresh set.
     */
    private ViewerFilter[] m_Filters = null;

    public VELSelectionPage(final String pageName, final IStructuredSelection selection)
    {
        super(pageName);
        m_PreSelection = selection;
        this.setTitle("Select target container and specify VEL document");

    }

    @Override
    public void createControl(final Composite parentComposite)
    {
        // The filters must exist before the pane is built because they are passed to its
        // constructor.
        this.m_Filters = getModelPaneFilter();
        final Composite parent = new Composite(parentComposite, SWT.NONE);
        parent.setLayout(new GridLayout());
        this.m_Pane = new ConsulModelGenericPane(parent, SWT.NONE, this.m_PreSelection, "Pure Variants",
                this.m_Filters, false);
        this.m_Pane.setLayout(new GridLayout());
        this.m_Pane.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        this.m_Pane.setWizardPage(this);
        // The pane calls updateValidState when its own validity changes, and it reports its
        // messages through MsgProvider, which shows them as information rather than errors.
        this.m_Pane.setValidStateListener(this);
        this.m_Pane.setMessageHandler(new MsgProvider());
        final Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout(3, false));
        group.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        final Label desc = new Label(group, SWT.NONE);
        desc.setText("VEL document:");
        this.m_SourceFileText = new Text(group, SWT.BORDER);
        this.m_SourceFileText.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        this.m_SourceFileText.addModifyListener(this);
        this.m_Choose = new Button(group, SWT.PUSH);
        this.m_Choose.setText("Browse...");
        this.m_Choose.addSelectionListener(this);
        final Group models = new Group(parent, SWT.NONE);
        models.setLayout(new GridLayout(3, false));
        models.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

        this.m_CCFM = new Button(models, SWT.RADIO);
        this.m_CCFM.setText("VEL Descriptions");
        this.m_CCFM.addSelectionListener(new SelectionListener()
        {

            public void widgetSelected(final SelectionEvent e)
            {
                widgetDefaultSelected(e);
            }

            public void widgetDefaultSelected(final SelectionEvent e)
            {
                // A radio fires on both select and deselect; only the newly selected button swaps
                // the filters, but both revalidate because the mode check in createErrorMessage
                // depends on which button is selected.
                if (VELSelectionPage.this.m_CCFM.getSelection())
                {
                    for (final ViewerFilter filter : VELSelectionPage.this.m_Filters)
                    {
                        VELSelectionPage.this.m_Pane.getTreeViewer().removeFilter(filter);
                    }
                    VELSelectionPage.this.m_Filters = getModelPaneFilter();
                    VELSelectionPage.this.m_Pane.setFilters(VELSelectionPage.this.m_Filters);
                }
                VELSelectionPage.this.setPageComplete(VELSelectionPage.this.isPageComplete());
            }
        });

        this.m_VDM = new Button(models, SWT.RADIO);
        this.m_VDM.setText("VEL Configurations");
        this.m_VDM.addSelectionListener(new SelectionListener()
        {

            public void widgetSelected(final SelectionEvent e)
            {
                widgetDefaultSelected(e);
            }

            public void widgetDefaultSelected(final SelectionEvent e)
            {
                if (VELSelectionPage.this.m_VDM.getSelection())
                {
                    for (final ViewerFilter filter : VELSelectionPage.this.m_Filters)
                    {
                        VELSelectionPage.this.m_Pane.getTreeViewer().removeFilter(filter);
                    }
                    VELSelectionPage.this.m_Filters = getModelPaneFilter();
                    VELSelectionPage.this.m_Pane.setFilters(VELSelectionPage.this.m_Filters);
                }
                VELSelectionPage.this.setPageComplete(VELSelectionPage.this.isPageComplete());
            }
        });

        // The initial mode follows the preselection: a target inside a configuration space
        // preselects configuration import, and anything else, including no selection, preselects
        // description import.
        if (!isConfigSpacePath())
        {
            this.m_CCFM.setSelection(true);
        }
        else
        {
            this.m_VDM.setSelection(true);
        }

        setControl(parent);
    }

    private ViewerFilter[] getModelPaneFilter()
    {
        return new ViewerFilter[]
        { new ConsulProjectFilter(), new NoOfflineProjectFilter(), new DirFilter() };
    }

    private boolean isConfigSpacePath()
    {
        if (getConfigSpaceFile() != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the configspace.xml of the space that holds the selected resource, or null when
     * nothing is selected, the path is not found or no enclosing space exists. A file counts only
     * if it is itself a configuration space file. A folder is checked, then each parent folder,
     * stopping at the project because a project is not an IFolder. Example: selecting
     * /p/space/sub, where space is a configuration space folder, checks sub, then space, and
     * returns /p/space/configspace.xml.
     */
    private IFile getConfigSpaceFile()
    {
        IFile result = null;

        if (this.getSelection() != null)
        {
            final IResource resource = ResourcesPlugin.getWorkspace().getRoot()
                    .findMember(this.getSelection().makeAbsolute());

            if (resource instanceof IFile)
            {
                final IFile file = (IFile) resource;

                if (ConsulProjectEvaluator.isConfigSpaceFile(file))
                {
                    result = file;
                }
            }
            else
            {
                if (resource instanceof IFolder)
                {
                    IFolder folder = (IFolder) resource;

                    // walk up the folder hierarchy until a configuration space is found
                    do
                    {
                        if (ConsulProjectEvaluator.isConfigSpaceFolder(folder))
                        {
                            // If the space folder has no such member, result stays null and the
                            // search goes on upward.
                            result = (IFile) folder.findMember("configspace.xml");
                        }

                        final IContainer container = folder.getParent();
                        folder = null;

                        if (container instanceof IFolder)
                        {
                            folder = (IFolder) container;
                        }

                    } while ((result == null) && (folder != null));
                }
            }
        }

        return result;
    }

    /**
     * Returns the path selected via this page.
     * 
     * @return path
     */
    public IPath getSelection()
    {
        return this.m_Pane.getContainerFullPath();
    }

    /**
     * Returns whether VEL Description import will be performed.
     * 
     * @return true if VEL Description import will be performed
     */
    public boolean isVELDescription()
    {
        return this.m_CCFM.getSelection();
    }

    /**
     * Returns whether VEL Configuration import will be performed.
     * 
     * @return true if VEL Configuration import will be performed
     */
    public boolean isVELConfiguration()
    {
        return this.m_VDM.getSelection();
    }

    /**
     * Returns the VEL description models referenced by the selected configuration space; it
     * returns null when the target is not in a space, and any exception also ends in null, so
     * callers must handle null.
     */
    public ModelInfo[] getVELDescriptions()
    {
        ModelInfo[] infos = null;
        try
        {

            final IFile csfile = getConfigSpaceFile();
            if (csfile != null)
            {
                final ConfigSpace cs = new ConfigSpace(csfile, false);

                final ID[] ids = cs.getUsedModelReferenceIDs();
                // One URL per used model reference ID, in the same order, so the loop below maps
                // index to index.
                final URL[] urls = new URL[ids.length];

                for (int i = 0; i < ids.length; i++)
                {
                    urls[i] = cs.getModelUrl(ids[i]);
                }

                infos = getModelInfo(urls);
            }
        }
        catch (final Exception e)
        {

        }
        return infos;
    }

    /**
     * Keeps only models of type ps:ccfm that have an import nature and whose natures include the
     * VEL nature; the returned array is empty, not null, when none match.
     */
    private ModelInfo[] getModelInfo(final URL[] urls) throws CoreException
    {

        final List<ModelInfo> result = new ArrayList<ModelInfo>();
        final ModelInfo[] infos = PVProjectEvaluator.getModelInfos(urls);
        for (final ModelInfo info : infos)
        {
            if (info.getType().equals("ps:ccfm") && NatureModeler.hasImportNature(info))
            {
                final List<String> natures = Arrays.asList(NatureModeler.getNatures(info));
                if (natures.contains(VELConstants.VEL_NATURE))
                {
                    result.add(info);
                }
            }
            // discard everything else
        }
        return result.toArray(new ModelInfo[result.size()]);
    }

    private File getInputFile()
    {
        final FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
        dialog.setFilterExtensions(new String[]
        { "*.*" });
        dialog.setText("Select VEL document for import");

        // open returns null when the dialog is cancelled, which leaves the current document
        // unchanged.
        final String fPath = dialog.open();
        if (fPath != null)
        {
            return new File(fPath);
        }
        else
        {
            return null;
        }
    }

    public void widgetSelected(final SelectionEvent e)
    {
        final Widget w = e.widget;
        if (w.equals(this.m_Choose))
        {
            final File tmp = getInputFile();
            if (tmp != null)
            {
                this.m_SourceFile = tmp;
                // Setting the text fires modifyText, which checks again that the path is a file
                // and revalidates.
                this.m_SourceFileText.setText(this.m_SourceFile.toString());
            }
        }
        // Revalidation also runs when the dialog was cancelled.
        setPageComplete(isPageComplete());
    }

    public void widgetDefaultSelected(final SelectionEvent e)
    {
        widgetSelected(e);
    }

    public void updateValidState()
    {
        setPageComplete(isPageComplete());
    }

    /**
     * Decides completeness and updates the page message at the same time: an error from
     * createErrorMessage replaces the message as information text, and an invalid pane makes the
     * page incomplete while leaving the pane's own message in place.
     */
    public boolean isPageComplete()
    {
        final String errMsg = createErrorMessage();

        if (errMsg != null)
        {
            setMessage(errMsg, IMessageProvider.INFORMATION);
        }

        if ((errMsg != null) || (!this.m_Pane.isValid()))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is reported: no target, then no
     * document, then a mismatch between mode and target. Example: description mode with a target
     * folder inside a configuration space yields the message that the target must not be a
     * configuration space.
     */
    private String createErrorMessage()
    {
        String errMsg = null;

        if (getSelection() == null)
        {
            errMsg = "Target container is missing";
        }
        else if (getSourceFile() == null)
        {
            errMsg = "VEL document is missing";
        }
        else if (isVELDescription() && isConfigSpacePath())
        {
            errMsg = "Target container must not be a configuration space";
        }
        else if (isVELConfiguration() && !isConfigSpacePath())
        {
            errMsg = "Target container must be a configuration space";
        }

        // With no error, a hint is shown, unless the pane reports its own message.
        if ((errMsg == null) && this.m_Pane.isValid())
        {
            this.setMessage("Press finish to start import");
        }

        return errMsg;
    }

    public File getSourceFile()
    {
        return this.m_SourceFile;
    }

    /**
     * Routes the pane's messages to this page as information text, so pane problems never show in
     * the error style; unsetErrorMessage clears any page message, including the finish hint.
     */
    private class MsgProvider implements IMessageHandler
    {

        public void setErrorMessage(final String msg)
        {
            VELSelectionPage.this.setMessage(msg, IMessageProvider.INFORMATION);
        }

        public void unsetErrorMessage()
        {
            VELSelectionPage.this.setMessage(null);
        }
    }

    /**
     * An empty text box, or a path that names no file, means that no VEL document is given.
     */
    public void modifyText(final ModifyEvent e)
    {
        final File file = new File(((Text) e.widget).getText());
        // isFile is false for directories as well, so a folder path also counts as no document.
        this.m_SourceFile = file.isFile() ? file : null;
        setPageComplete(isPageComplete());

    }

}
