/*
 * Builds an Eclipse view that holds a vertically scrolling expand bar with seven sections
 * (Filters, Transparency, Labels, Nodes, Edges, Socio-Technical Network, Social Network), with a
 * row of zoom and reset buttons below it. All widgets are created once, in setupControl, which
 * createPartControl calls. Each control is handed to a listener object from the listeners package,
 * built with references to the widgets grouped with it. The panel keeps no state beyond the parent
 * composite that setFocus uses. Each section's height is measured from its filled composite at the
 * moment its expand item is created.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controlPanels;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ArtifactAgeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ArtifactConnectionsFilterListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ArtifactFilterListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ArtifactSizeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.AuthorAgeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.AuthorConnectionsFilterListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.AuthorFilterListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.AuthorSizeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.BetweenessDegreeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.CentralizationDegreeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ClosenessDegreeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.EdgeDateLabelListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ResetViewListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.SocialGraphFormListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.TSocialGraphFormListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ThickenLinksListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.TransparencyListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.UseColorsListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.VertexDateLabelListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ZoomInListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners.ZoomOutListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * Área de controle que define opções de visualização do grafo.
 * 
 */
public class VisualizationOptionsPanel extends ViewPart {
    /**
     * The parent composite passed in by the workbench, not a composite created here. It receives
     * the four-column layout directly and is the control given focus. It stays null until
     * createPartControl has run.
     */
    private Composite viewer;
    /**
     * Identifier of this view. Any code that opens or looks up the view by id must use this exact
     * string.
     */
    public static final String ID = "br.melvetro.cos.lens.eclipse.snview.VisualizationOptionsPanel";
    
    /**
     * Hands all widget construction to setupControl, which also stores the parent that setFocus
     * later uses.
     */
    @Override
    public void createPartControl(Composite parent) {
        setupControl(parent);
    }

    @Override
    public void setFocus() {
        // Gives focus to the parent composite rather than to any one field. It depends on
        // createPartControl having set viewer first, and the workbench calls createPartControl
        // before it asks a part for focus.
        viewer.setFocus();
    }
    
    /**
     * Builds the view from top to bottom: the expand bar first, so it takes the whole first row of
     * the four-column grid, then one composite per expand item, and last the zoom and reset row.
     * Each section's widgets are filled in before its ExpandItem is created, because the item's
     * height is measured from the finished composite.
     */
    private void setupControl(Composite parent) {    
        this.viewer = parent;
        GridLayout viewerLayout = new GridLayout();
        // Four columns match the bottom row, where the zoom label, plus, minus and reset each take
        // one cell. The expand bar above spans all four.
        viewerLayout.numColumns = 4;
        viewer.setLayout(viewerLayout);
       
        //Expansion Bar
        ExpandBar bar = new ExpandBar(viewer, SWT.V_SCROLL);
        // The bar fills and grabs space in both directions, so it takes all the room above the
        // zoom row. With V_SCROLL it scrolls when the expanded sections are taller than the view.
        GridData expandBargridData = new GridData();
        expandBargridData.horizontalAlignment = GridData.FILL;
        expandBargridData.verticalAlignment = GridData.FILL;
        expandBargridData.grabExcessHorizontalSpace = true;
        expandBargridData.grabExcessVerticalSpace = true;
        expandBargridData.horizontalSpan = 4;
        bar.setLayoutData(expandBargridData);
        										
        // Filters section: a vertical FillLayout stacks the Authors and Artifacts groups and gives
        // them equal height.
        Composite filterOptionsComposite = new Composite(bar, SWT.NONE);
        FillLayout filterOptionsCompositeLayout = new FillLayout();
        filterOptionsCompositeLayout.type = SWT.VERTICAL;
        filterOptionsComposite.setLayout(filterOptionsCompositeLayout);
        Group authorsOptionsGroup = new Group(filterOptionsComposite, SWT.NONE);
        authorsOptionsGroup.setText("Authors:");
        GridLayout authorsOptionsGroupLayout = new GridLayout();
        // Three columns per author row. The first row is the age check, the text and the unit
        // combo (1+1+1). The second is the connections check spanning 2 plus the spinner.
        authorsOptionsGroupLayout.numColumns = 3;
        authorsOptionsGroup.setLayout(authorsOptionsGroupLayout);
        Group artifactsOptionsGroup = new Group(filterOptionsComposite, SWT.NONE);
        artifactsOptionsGroup.setText("Artifacts:");
        GridLayout artifactsOptionsGroupLayout = new GridLayout();
        artifactsOptionsGroupLayout.numColumns = 3;
        artifactsOptionsGroup.setLayout(artifactsOptionsGroupLayout);
        
        final Button authorAgeCheckButton = new Button(authorsOptionsGroup, SWT.CHECK);
        authorAgeCheckButton.setText("Hide olders than:");
        final Text authorAgeText = new Text(authorsOptionsGroup, SWT.BORDER | SWT.WRAP);
        GridData authorAgeTextgridData = new GridData();
        authorAgeTextgridData.horizontalAlignment = GridData.FILL;
        authorAgeTextgridData.grabExcessHorizontalSpace = true;
        authorAgeText.setLayoutData(authorAgeTextgridData);
        final Combo authorAgeIntervalCombo = new Combo(authorsOptionsGroup, SWT.READ_ONLY);
        // Both age combos list the same five units in this order. Index 0 is Minutes and index 4
        // is Years.
        authorAgeIntervalCombo.setItems(new String[]{"Minutes", "Hours", "Days", "Months", "Years"});
        // select(2) makes Days the default unit (Minutes 0, Hours 1, Days 2). Because the combo is
        // read-only, users can only choose one of the five listed items.
        authorAgeIntervalCombo.select(2);
        // Three separate AuthorAgeListener instances, one per control, each holding the same text,
        // check button and combo. A change to any of the three reaches a listener that has all
        // three widgets. The text and combo report through ModifyListener, and the check button
        // reports through a Selection event.
        authorAgeText.addModifyListener(new AuthorAgeListener(authorAgeText, authorAgeCheckButton, authorAgeIntervalCombo));
        authorAgeCheckButton.addListener(SWT.Selection, new AuthorAgeListener(authorAgeText, authorAgeCheckButton, authorAgeIntervalCombo));
        authorAgeIntervalCombo.addModifyListener(new AuthorAgeListener(authorAgeText, authorAgeCheckButton, authorAgeIntervalCombo));
        
        final Button authorConnectionsCheckButton = new Button(authorsOptionsGroup, SWT.CHECK);
        authorConnectionsCheckButton.setText("Hide less connected than:");
        GridData authorConnectionsCheckButtongridData = new GridData();
        authorConnectionsCheckButtongridData.horizontalAlignment = GridData.FILL;
        authorConnectionsCheckButtongridData.grabExcessHorizontalSpace = true;
        // Span 2 plus the spinner's single cell fills the three-column row exactly.
        authorConnectionsCheckButtongridData.horizontalSpan = 2;
        authorConnectionsCheckButton.setLayoutData(authorConnectionsCheckButtongridData);
        // The threshold spinner starts at 0, with a step of 1 and a page step of 10. Its maximum
        // is left at the SWT Spinner default.
        Spinner authorConnectionFilterSpinner = new Spinner(authorsOptionsGroup, SWT.BORDER);
        authorConnectionFilterSpinner.setMinimum(0);
        authorConnectionFilterSpinner.setSelection(0);
        authorConnectionFilterSpinner.setIncrement(1);
        authorConnectionFilterSpinner.setPageIncrement(10);
        GridData authorConnectionFilterSpinnergridData = new GridData();
        authorConnectionFilterSpinnergridData.horizontalAlignment = GridData.FILL;
        authorConnectionFilterSpinnergridData.grabExcessHorizontalSpace = true;
        authorConnectionFilterSpinner.setLayoutData(authorConnectionFilterSpinnergridData);
        // As with age, two listener instances share the same check button and spinner, one for
        // each control.
        authorConnectionFilterSpinner.addModifyListener(new AuthorConnectionsFilterListener(authorConnectionsCheckButton, authorConnectionFilterSpinner));
        authorConnectionsCheckButton.addListener(SWT.Selection, new AuthorConnectionsFilterListener(authorConnectionsCheckButton, authorConnectionFilterSpinner));
        
        final Button authorFilterCheckButton = new Button(authorsOptionsGroup, SWT.CHECK);
        authorFilterCheckButton.setText("Show only:");
        GridData authorFilterCheckButtongridData = new GridData();
        // Span 2 leaves one free cell in this row.
        authorFilterCheckButtongridData.horizontalSpan = 2;
        authorFilterCheckButton.setLayoutData(authorFilterCheckButtongridData);
        final Text authorText = new Text(authorsOptionsGroup, SWT.BORDER | SWT.WRAP);
        // The tooltip asks for entries separated by ';'. This panel passes the raw text widget on
        // and parses nothing itself.
        authorText.setToolTipText("Separated by ';'");
        authorText.addModifyListener(new AuthorFilterListener(authorText, authorFilterCheckButton));
        GridData authorTextgridData = new GridData();
        authorTextgridData.horizontalAlignment = GridData.FILL;
        authorTextgridData.grabExcessHorizontalSpace = true;
        // A span of 3 cannot fit in the single cell left after the span-2 check button. GridLayout
        // therefore wraps the field to its own row and leaves that cell empty.
        authorTextgridData.horizontalSpan = 3;
        authorText.setLayoutData(authorTextgridData);
        authorFilterCheckButton.addListener(SWT.Selection, new AuthorFilterListener(authorText, authorFilterCheckButton));
        
        //Create the filters
        final Button artifactAgeCheckButton = new Button(artifactsOptionsGroup, SWT.CHECK);
        artifactAgeCheckButton.setText("Hide olders than:");
        final Text artifactAgeText = new Text(artifactsOptionsGroup, SWT.BORDER | SWT.WRAP);
        // Caps the artifact age entry at four characters, so the longest number that can be typed
        // is 9999 of the chosen unit. The author age field has no such cap.
        artifactAgeText.setTextLimit(4);
        GridData artifactAgeTextgridData = new GridData();
        // Centered rather than filled, so the field keeps its preferred width inside a cell that
        // still grabs extra space.
        artifactAgeTextgridData.horizontalAlignment = GridData.CENTER;
        artifactAgeTextgridData.grabExcessHorizontalSpace = true;
        artifactAgeText.setLayoutData(artifactAgeTextgridData);
        
        final Combo artifactAgeIntervalCombo = new Combo(artifactsOptionsGroup, SWT.READ_ONLY);
        artifactAgeIntervalCombo.setItems(new String[]{"Minutes", "Hours", "Days", "Months", "Years"});
        // Same units and Days default as the author combo. This is a separate widget, though, and
        // it feeds only ArtifactAgeListener.
        artifactAgeIntervalCombo.select(2);
        artifactAgeText.addModifyListener(new ArtifactAgeListener(artifactAgeText, artifactAgeCheckButton, artifactAgeIntervalCombo));
        artifactAgeCheckButton.addListener(SWT.Selection, new ArtifactAgeListener(artifactAgeText, artifactAgeCheckButton, artifactAgeIntervalCombo));
        artifactAgeIntervalCombo.addModifyListener(new ArtifactAgeListener(artifactAgeText, artifactAgeCheckButton, artifactAgeIntervalCombo));
        
        final Button artifactConnectionsCheckButton = new Button(artifactsOptionsGroup, SWT.CHECK);
        artifactConnectionsCheckButton.setText("Hide less connected than:");
        GridData artifactConnectionsCheckgridData = new GridData();
        artifactConnectionsCheckgridData.horizontalAlignment = GridData.FILL;
        artifactConnectionsCheckgridData.grabExcessHorizontalSpace = true;
        // Span 2 plus the spinner's cell fills the three-column row, as in the Authors group.
        artifactConnectionsCheckgridData.horizontalSpan = 2;
        artifactConnectionsCheckButton.setLayoutData(artifactConnectionsCheckgridData);
        
        Spinner artifactConnectionFilterSpinner = new Spinner(artifactsOptionsGroup, SWT.BORDER);
        artifactConnectionFilterSpinner.setMinimum(0);
        artifactConnectionFilterSpinner.setSelection(0);
        artifactConnectionFilterSpinner.setIncrement(1);
        artifactConnectionFilterSpinner.setPageIncrement(10);
        GridData artifactConnectionFilterSpinnergridData = new GridData();
        artifactConnectionFilterSpinnergridData.horizontalAlignment = GridData.FILL;
        // A span of 1 is the GridData default, so this line leaves the layout as it would be
        // anyway.
        artifactConnectionFilterSpinnergridData.horizontalSpan = 1;
        artifactConnectionFilterSpinnergridData.grabExcessHorizontalSpace = true;
        artifactConnectionFilterSpinner.setLayoutData(artifactConnectionFilterSpinnergridData);
        artifactConnectionFilterSpinner.addModifyListener(new ArtifactConnectionsFilterListener(artifactConnectionsCheckButton, artifactConnectionFilterSpinner));
        artifactConnectionsCheckButton.addListener(SWT.Selection, new ArtifactConnectionsFilterListener(artifactConnectionsCheckButton, artifactConnectionFilterSpinner));
        
        final Button artifactFilterCheckButton = new Button(artifactsOptionsGroup, SWT.CHECK);
        artifactFilterCheckButton.setText("Show only:");
        GridData artifactFilterCheckButtongridData = new GridData();
        // Unlike the author Show only check (span 2), this one spans all three columns. The text
        // field below therefore starts a fresh row with no empty cell left behind.
        artifactFilterCheckButtongridData.horizontalSpan = 3;
        artifactFilterCheckButton.setLayoutData(artifactFilterCheckButtongridData);
        final Text artifactText = new Text(artifactsOptionsGroup, SWT.BORDER | SWT.WRAP);
        artifactText.setToolTipText("Separated by ';'");
        artifactText.addModifyListener(new ArtifactFilterListener(artifactText, artifactFilterCheckButton));
        GridData artifactTextgridData = new GridData();
        artifactTextgridData.horizontalAlignment = GridData.FILL;
        artifactTextgridData.grabExcessHorizontalSpace = true;
        artifactTextgridData.horizontalSpan = 3;
        artifactText.setLayoutData(artifactTextgridData);
        artifactFilterCheckButton.addListener(SWT.Selection, new ArtifactFilterListener(artifactText, artifactFilterCheckButton));
        
        //Creates the expand item with the filters
        ExpandItem filterItem = new ExpandItem(bar, SWT.NONE, 0);
        // The item was inserted at index 0. SWT rejects an index greater than the current item
        // count, so indices 0 to 6 in this method work only because the sections are created in
        // that order.
        filterItem.setText("Filters");
        // Height is fixed from the composite's preferred size at this moment. Widgets added to the
        // filters composite later would be clipped unless this height is recomputed.
        filterItem.setHeight(filterOptionsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        filterItem.setControl(filterOptionsComposite);
                
        // Transparency section: one group in a vertical FillLayout, holding a scale in days and
        // three check boxes for which elements it applies to.
        Composite transparencyOptionsComposite = new Composite(bar, SWT.NONE);
        FillLayout transparencyOptionsCompositeLayout = new FillLayout();
        transparencyOptionsCompositeLayout.type = SWT.VERTICAL;
        transparencyOptionsComposite.setLayout(transparencyOptionsCompositeLayout);
        
        //Create the transparency controls
        Group transparencyOptionsGroup = new Group(transparencyOptionsComposite, SWT.NONE);
        GridLayout transparencyOptionsGroupLayout = new GridLayout();
        // Six columns. The first row is label (1) + spinner (span 2) + days label (span 3) = 6.
        // The second row is three check boxes at span 2 each = 6. Both rows fill exactly, so the
        // boxes line up under the scale.
        transparencyOptionsGroupLayout.numColumns = 6;
        transparencyOptionsGroup.setLayout(transparencyOptionsGroupLayout);
        Label transparencyLabel = new Label(transparencyOptionsGroup, SWT.NONE);
        transparencyLabel.setText("Scale:");
        GridData transparencyLabelgridData = new GridData();
        transparencyLabelgridData.horizontalAlignment = GridData.BEGINNING;
        transparencyLabel.setLayoutData(transparencyLabelgridData);
        Spinner transparencySpinner = new Spinner (transparencyOptionsGroup, SWT.BORDER);
        transparencySpinner.setMinimum(0);
        // A maximum of 5000 replaces the Spinner default, so scales above 100 can be entered. The
        // range becomes 0 to 5000.
        transparencySpinner.setMaximum(5000);
        // The default scale is 30, shown as days by the tooltip and the trailing label. Page Up
        // and Page Down move it by 30.
        transparencySpinner.setSelection(30);
        transparencySpinner.setIncrement(1);
        transparencySpinner.setPageIncrement(30);
        transparencySpinner.setToolTipText("Days");
        GridData transparencySpinnergridData = new GridData();
        transparencySpinnergridData.horizontalAlignment = GridData.FILL;
        transparencySpinnergridData.horizontalSpan = 2;
        transparencySpinnergridData.grabExcessHorizontalSpace = true;
        transparencySpinner.setLayoutData(transparencySpinnergridData);
        Label transparencyDayLabel = new Label(transparencyOptionsGroup, SWT.NONE);
        transparencyDayLabel.setText("days");
        GridData transparencyDaygridData = new GridData();
        transparencyDaygridData.horizontalAlignment = GridData.BEGINNING;
        transparencyDaygridData.horizontalSpan = 3;
        transparencyDaygridData.grabExcessHorizontalSpace = true;
        transparencyDayLabel.setLayoutData(transparencyDaygridData);
        final Button transparencyAuthorButton = new Button(transparencyOptionsGroup, SWT.CHECK);
        transparencyAuthorButton.setText("Authors");
        // Authors and Edges start checked, while Artifacts starts unchecked. These setSelection
        // calls come before any listener is attached, and SWT sends no Selection event for
        // programmatic changes anyway, so setting the defaults fires nothing.
        transparencyAuthorButton.setSelection(true);
        GridData transparencyAuthorButtongridData = new GridData();
        transparencyAuthorButtongridData.horizontalSpan = 2;
        transparencyAuthorButtongridData.grabExcessHorizontalSpace = true;
        transparencyAuthorButton.setLayoutData(transparencyAuthorButtongridData);
        final Button transparencyArtifactsButton = new Button(transparencyOptionsGroup, SWT.CHECK);
        transparencyArtifactsButton.setText("Artifacts");
        GridData transparencyArtifactsButtongridData = new GridData();
        transparencyArtifactsButtongridData.horizontalSpan = 2;
        transparencyArtifactsButtongridData.grabExcessHorizontalSpace = true;
        transparencyArtifactsButton.setLayoutData(transparencyArtifactsButtongridData);
        final Button transparencyLinksButton = new Button(transparencyOptionsGroup, SWT.CHECK);
        transparencyLinksButton.setText("Edges");
        transparencyLinksButton.setSelection(true);
        GridData transparencyLinksButtongridData = new GridData();
        transparencyLinksButtongridData.horizontalSpan = 2;
        transparencyLinksButtongridData.grabExcessHorizontalSpace = true;
        transparencyLinksButton.setLayoutData(transparencyLinksButtongridData);
        
        //Associate the transparency controls to the listeners
        transparencyAuthorButton.addListener(SWT.Selection, new TransparencyListener(transparencyAuthorButton, transparencyArtifactsButton, transparencyLinksButton, transparencySpinner));
        // Four TransparencyListener instances, one per control, each built with all four widgets:
        // the three check boxes and the spinner.
        transparencyArtifactsButton.addListener(SWT.Selection, new TransparencyListener(transparencyAuthorButton, transparencyArtifactsButton, transparencyLinksButton, transparencySpinner));
        transparencySpinner.addModifyListener(new TransparencyListener(transparencyAuthorButton, transparencyArtifactsButton, transparencyLinksButton, transparencySpinner));
        transparencyLinksButton.addListener(SWT.Selection, new TransparencyListener(transparencyAuthorButton, transparencyArtifactsButton, transparencyLinksButton, transparencySpinner));
        
        //Creates the expand item with the transparency configuration
        ExpandItem transparencyItem = new ExpandItem(bar, SWT.NONE, 1);
        transparencyItem.setText("Transparency");
        // Sized once from its contents, like the filters item. Index 1 places it after Filters.
        transparencyItem.setHeight(transparencyOptionsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        transparencyItem.setControl(transparencyOptionsComposite);
            
        //Creates the composite to configure the labels
        Composite labelOptionsComposite = new Composite(bar, SWT.NONE);
        // Labels section: separate Nodes and Edges groups. Each group holds its own exclusive set
        // of radio buttons, so one node label choice and one edge label choice are active at a
        // time.
        FillLayout miscellaneousOptionsCompositeLayout = new FillLayout();
        miscellaneousOptionsCompositeLayout.type = SWT.VERTICAL;
        labelOptionsComposite.setLayout(miscellaneousOptionsCompositeLayout);
        Group nodeOptionsGroup = new Group(labelOptionsComposite, SWT.NONE);
        nodeOptionsGroup.setText("Nodes");
        GridLayout nodeOptionsGroupLayout = new GridLayout();
        nodeOptionsGroupLayout.numColumns = 1;
        nodeOptionsGroup.setLayout(nodeOptionsGroupLayout);
        Button namesLabelButton = new Button(nodeOptionsGroup, SWT.RADIO);
        namesLabelButton.setText("Show only names");
        // Show only names is the default and has no listener of its own. SWT radio buttons in one
        // parent are exclusive. When the user picks this one, the radio it replaces also gets a
        // Selection event, so that radio's listener is notified as it turns off.
        namesLabelButton.setSelection(true);
        Button showCentralizationDegreeButton = new Button(nodeOptionsGroup, SWT.RADIO);
        showCentralizationDegreeButton.setText("Show degree centrality");
        showCentralizationDegreeButton.setSelection(false);
        // Each centrality or date radio gets its own listener type, built with only that one
        // button.
        showCentralizationDegreeButton.addListener(SWT.Selection, new CentralizationDegreeListener(showCentralizationDegreeButton));
        Button showClosenessDegreeButton = new Button(nodeOptionsGroup, SWT.RADIO);
        showClosenessDegreeButton.setText("Show closeness centrality");
        showClosenessDegreeButton.setSelection(false);
        showClosenessDegreeButton.addListener(SWT.Selection, new ClosenessDegreeListener(showClosenessDegreeButton));
        Button showBetweenessDegreeButton = new Button(nodeOptionsGroup, SWT.RADIO);
        showBetweenessDegreeButton.setText("Show betweenes centrality");
        showBetweenessDegreeButton.setSelection(false);
        showBetweenessDegreeButton.addListener(SWT.Selection, new BetweenessDegreeListener(showBetweenessDegreeButton));
        Button showVertexDatesButton = new Button(nodeOptionsGroup, SWT.RADIO);
        showVertexDatesButton.setText("Show nodes dates");
        showVertexDatesButton.setSelection(false);
        showVertexDatesButton.addListener(SWT.Selection, new VertexDateLabelListener(showVertexDatesButton));
        Group linksOptionsGroup = new Group(labelOptionsComposite, SWT.NONE);
        linksOptionsGroup.setText("Edges");
        GridLayout linksOptionsGroupLayout = new GridLayout();
        linksOptionsGroupLayout.numColumns = 1;
        linksOptionsGroup.setLayout(linksOptionsGroupLayout);
        Button noneLabelButton = new Button(linksOptionsGroup, SWT.RADIO);
        noneLabelButton.setText("None");
        // None is the default edge label and, like Show only names, has no listener. Choosing it
        // turns off the dates or weight radio, and that radio's EdgeDateLabelListener receives the
        // Selection event.
        noneLabelButton.setSelection(true);
        Button showEdgesDatesButton = new Button(linksOptionsGroup, SWT.RADIO);
        showEdgesDatesButton.setText("Show edges dates");
        showEdgesDatesButton.setSelection(false);
        Button showLinkCountLabelButton = new Button(linksOptionsGroup, SWT.RADIO);
        showLinkCountLabelButton.setText("Show edges weight");
        showLinkCountLabelButton.setSelection(false);
        // Both edge-label radios get a listener of one type, built with both buttons and attached
        // to each. The radio turning on and the one turning off therefore each deliver an event.
        showLinkCountLabelButton.addListener(SWT.Selection, new EdgeDateLabelListener(showEdgesDatesButton, showLinkCountLabelButton));
        showEdgesDatesButton.addListener(SWT.Selection, new EdgeDateLabelListener(showEdgesDatesButton, showLinkCountLabelButton));
        
        // Index 2 places the Labels section after Transparency.
        ExpandItem miscellaneousItem = new ExpandItem(bar, SWT.NONE, 2);
        miscellaneousItem.setText("Labels");
        miscellaneousItem.setHeight(labelOptionsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        miscellaneousItem.setControl(labelOptionsComposite);
                
        Composite nodeShapeOptionsComposite = new Composite(bar, SWT.NONE);
        FillLayout nodeShapeCompositeLayout = new FillLayout();
        nodeShapeCompositeLayout.type = SWT.VERTICAL;
        nodeShapeOptionsComposite.setLayout(nodeShapeCompositeLayout);
        Group nodeShapeOptionsGroup = new Group(nodeShapeOptionsComposite, SWT.NONE);
        GridLayout nodeShapeOptionsGroupLayout = new GridLayout();
        nodeShapeOptionsGroupLayout.numColumns = 1;
        nodeShapeOptionsGroup.setLayout(nodeShapeOptionsGroupLayout);
        // Node section: check boxes rather than radios, so author sizing and artifact sizing
        // toggle independently. Both start off.
        Button sizeAuthorButton = new Button(nodeShapeOptionsGroup, SWT.CHECK);
        sizeAuthorButton.setText("Size authors by connections");
        sizeAuthorButton.setSelection(false);
        sizeAuthorButton.addListener(SWT.Selection, new AuthorSizeListener(sizeAuthorButton));
        Button sizeArtifactButton = new Button(nodeShapeOptionsGroup, SWT.CHECK);
        sizeArtifactButton.setText("Size artifacts by connections");
        sizeArtifactButton.setSelection(false);
        sizeArtifactButton.addListener(SWT.Selection, new ArtifactSizeListener(sizeArtifactButton));    
        Button nodeColorButton = new Button(nodeShapeOptionsGroup, SWT.CHECK);
        nodeColorButton.setText("Use nodes colors");
        // Use nodes colors starts checked. Its listener is attached further down, in the Edges
        // section, because UseColorsListener also needs the edge color button, which does not
        // exist yet at this point.
        nodeColorButton.setSelection(true);
        
        // Index 3 places the Nodes section after Labels, sized once from its contents.
        ExpandItem nodeShapeItem = new ExpandItem(bar, SWT.NONE, 3);
        nodeShapeItem.setText("Nodes");
        nodeShapeItem.setHeight(nodeShapeOptionsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        nodeShapeItem.setControl(nodeShapeOptionsComposite);
        
        // Edges section: two independent check boxes, for thickness by weight and for edge colors,
        // both off by default.
        Composite linkOptionsComposite = new Composite(bar, SWT.NONE);
        FillLayout linkCompositeLayout = new FillLayout();
        linkCompositeLayout.type = SWT.VERTICAL;
        linkOptionsComposite.setLayout(linkCompositeLayout);
        Group linkOptionsGroup = new Group(linkOptionsComposite, SWT.NONE);
        GridLayout linkOptionsGroupLayout = new GridLayout();
        linkOptionsGroupLayout.numColumns = 1;
        linkOptionsGroup.setLayout(linkOptionsGroupLayout);
        Button showNumberConnectionsButton = new Button(linkOptionsGroup, SWT.CHECK);
        showNumberConnectionsButton.setText("Thicken by edges weight");
        showNumberConnectionsButton.setSelection(false);
        showNumberConnectionsButton.addListener(SWT.Selection, new ThickenLinksListener(showNumberConnectionsButton)); 
        Button linkColorButton = new Button(linkOptionsGroup, SWT.CHECK);
        linkColorButton.setText("Use edges colors");
        linkColorButton.setSelection(false);
        // The two color check boxes each get their own UseColorsListener built with both buttons.
        // This is the first point at which both widgets exist.
        nodeColorButton.addListener(SWT.Selection, new UseColorsListener(nodeColorButton, linkColorButton));
        linkColorButton.addListener(SWT.Selection, new UseColorsListener(nodeColorButton, linkColorButton));
        
        // Index 4 places the Edges section after Nodes.
        ExpandItem linkItem = new ExpandItem(bar, SWT.NONE, 4);
        linkItem.setText("Edges");
        linkItem.setHeight(linkOptionsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        linkItem.setControl(linkOptionsComposite);
        
        // Socio-technical section: a two-column group in which each radio spans both columns, so
        // each radio sits on its own row.
        Composite tsOptionsComposite = new Composite(bar, SWT.NONE);        
        FillLayout tsOptionsCompositeLayout = new FillLayout();
        tsOptionsCompositeLayout.type = SWT.VERTICAL;
        tsOptionsComposite.setLayout(tsOptionsCompositeLayout);
        Group tsGraphChoiceGroup = new Group(tsOptionsComposite, SWT.NONE);
        tsGraphChoiceGroup.setText("Network form:");
        GridLayout tsGroupLayout = new GridLayout();
        tsGroupLayout.numColumns = 2;
        tsGraphChoiceGroup.setLayout(tsGroupLayout);
                
        Button form1Graph = new Button(tsGraphChoiceGroup, SWT.RADIO);
        // Global layout is the default. Its listener is the only one attached in this group.
        form1Graph.setSelection(true);
        form1Graph.setText("Global layout");
        GridData form1GraphButtongridData = new GridData();
        form1GraphButtongridData.horizontalSpan = 2;
        form1Graph.setLayoutData(form1GraphButtongridData);
        form1Graph.addListener(SWT.Selection, new TSocialGraphFormListener(form1Graph)); 
        
        // Partitioned layout has no listener. Selecting it deselects Global layout, which sends
        // that button a Selection event that reaches TSocialGraphFormListener.
        Button form2Graph = new Button(tsGraphChoiceGroup, SWT.RADIO);
        form2Graph.setText("Partitioned layout");
        GridData form2GraphButtongridData = new GridData();
        form2GraphButtongridData.horizontalSpan = 2;
        form2Graph.setLayoutData(form2GraphButtongridData);

        // Index 5 places the Socio-Technical Network section after Edges.
        ExpandItem tsItem = new ExpandItem(bar, SWT.NONE, 5);
        tsItem.setText("Socio-Technical Network");
        tsItem.setHeight(tsOptionsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        tsItem.setControl(tsOptionsComposite);
        
        Composite sOptionsComposite = new Composite(bar, SWT.NONE);        
        FillLayout sOptionsCompositeLayout = new FillLayout();
        sOptionsCompositeLayout.type = SWT.VERTICAL;
        sOptionsComposite.setLayout(sOptionsCompositeLayout);
        Group socialGraphChoiceGroup = new Group(sOptionsComposite, SWT.NONE);
        socialGraphChoiceGroup.setText("Network form:");
        GridLayout sGroupLayout = new GridLayout();
        sGroupLayout.numColumns = 2;
        socialGraphChoiceGroup.setLayout(sGroupLayout);
                
        Button dependencyGraph = new Button(socialGraphChoiceGroup, SWT.RADIO);
        dependencyGraph.setText("Dependency Network");
        // Dependency Network is the default and has no listener. Picking it turns off Conflict
        // Network, whose SocialGraphFormListener then gets the Selection event.
        dependencyGraph.setSelection(true);
        Button conflictGraph = new Button(socialGraphChoiceGroup, SWT.RADIO);
        conflictGraph.setSelection(false);
        conflictGraph.setText("Conflict Network");
        conflictGraph.addListener(SWT.Selection, new SocialGraphFormListener(conflictGraph)); 
        // Both radios span two columns, so each takes a full row. These spans must be set before
        // the height is measured below, because computeSize lays the group out using them.
        GridData conflictGraphButtongridData = new GridData();
        conflictGraphButtongridData.horizontalSpan = 2;
        conflictGraph.setLayoutData(conflictGraphButtongridData);
        GridData dependencyGraphButtongridData = new GridData();
        dependencyGraphButtongridData.horizontalSpan = 2;
        dependencyGraph.setLayoutData(dependencyGraphButtongridData);
                        
        // Index 6 makes Social Network the last section.
        ExpandItem sItem = new ExpandItem(bar, SWT.NONE, 6);
        sItem.setText("Social Network");
        sItem.setHeight(sOptionsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        sItem.setControl(sOptionsComposite);
                                                        
        //Creates the access buttons to zoom in/out and to reset the view
        Label zoomLabel = new Label(viewer, SWT.NONE);
        // Zoom row: these four widgets are children of viewer, not of the bar, so they fill the
        // four grid cells under the expand bar.
        zoomLabel.setText("Zoom: ");
        GridData zoomLabelGridData = new GridData();
        zoomLabelGridData.horizontalAlignment = GridData.CENTER;
        zoomLabel.setLayoutData(zoomLabelGridData);
        
        // Plus and minus both fill and grab horizontally, so they share the spare width of the
        // row. The label and the reset button keep their preferred widths.
        Button zoomInButton = new Button(viewer, SWT.NONE);
        zoomInButton.setText("+");
        // The zoom and reset listeners are built with no arguments, so no widget from this panel
        // is passed to them.
        zoomInButton.addListener(SWT.Selection, new ZoomInListener());
        GridData zoomInButtonGridData = new GridData();
        zoomInButtonGridData.horizontalAlignment = GridData.FILL;
        zoomInButtonGridData.grabExcessHorizontalSpace = true;
        zoomInButton.setLayoutData(zoomInButtonGridData);
        
        Button zoomOutButton = new Button(viewer, SWT.NONE);
        zoomOutButton.setText("-");
        zoomOutButton.addListener(SWT.Selection, new ZoomOutListener());
        GridData zoomOutButtonGridData = new GridData();
        zoomOutButtonGridData.horizontalAlignment = GridData.FILL;
        zoomOutButtonGridData.grabExcessHorizontalSpace = true;
        zoomOutButton.setLayoutData(zoomOutButtonGridData);
        
        // Reset takes the fourth cell of the bottom row. No layout data is set, so GridLayout
        // gives it the default cell settings.
        Button resetViewButton = new Button(viewer, SWT.PUSH);
        resetViewButton.setText("Reset");
        resetViewButton.setToolTipText("Resets the view to default position and zoom");
        resetViewButton.addListener(SWT.Selection, new ResetViewListener());   
    }
}
