/*
 * Tests that ControlParser turns JSON control descriptions into typed controls, registers each
 * control and its nested page controls in a Config, and records config-wide values such as fonts,
 * default form ids and the auto-update form id. Each test writes input strings, calls parse, which
 * runs ControlParser and turns the result back into a Gson tree, then checks fields by dotted
 * paths through at and str or inspects the Config through getControlById and its serialised tree.
 * Ids registered by earlier parses in a test stay visible to later parses in that same test.
 */
package com.solrafen.snappii.config.parsers;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.controls.*;

import java.util.List;

import org.junit.Test;

public class SubParsersTest {

    /**
     * Order matters: buttonNamedAdvancedTypesAreScreensOpenedByButtonOthersAreFramed expects the
     * first five entries to be wrapped in an opening button and the last two to be framed.
     */
    private static final List<String> ADVANCED = List.of("AdvancedListButton", "AdvancedGalleryButton",
            "AdvancedMapButton", "FormReportListButton", "CalendarButton", "TableSelectionInput", "ShoppingCartControl");

    private final Gson gson = new Gson();
    /**
     * JUnit 4 makes a new test instance for each test method, so this Config starts empty in every
     * test and collects all controls parsed within it.
     */
    private final Config config = new Config();

    /**
     * The inputs use unquoted keys and single-quoted strings, which JsonParser.parseString accepts
     * because it parses leniently.
     */
    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * Assertions therefore see the serialised field names, such as defaultForm or title, rather
     * than input keys like isDefaultForm or initNavigationBarTitle.
     */
    private JsonObject parse(String s) {
        return tree(ControlParser.parse(json(s), gson, config));
    }

    private JsonObject tree(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    /**
     * Numeric segments index arrays and others name object members, so
     * "pages.0.controls.1.controlId" takes member pages, element 0, member controls, element 1,
     * then controlId; a missing member gives null and the next step throws.
     */
    private static JsonElement at(JsonElement e, String path) {
        for (String k : path.split("\\.")) {
            e = e.isJsonArray() ? e.getAsJsonArray().get(Integer.parseInt(k)) : e.getAsJsonObject().get(k);
        }
        return e;
    }

    private static String str(JsonElement e, String path) {
        return at(e, path).getAsString();
    }

    /**
     * The fragment ends by closing the page list and the outer object, so callers put it last and
     * add no closing brace of their own.
     */
    private static String page(String id) {
        return "pages:[{title:'P', controls:[{controlType:'SignupButton', controlId:'" + id + "'}]}]}";
    }

    /**
     * Fonts named by parsed controls, such as tabFontName or textLabelTheme.fontName, end up in
     * the Config's fonts array.
     */
    private boolean hasFont(String font) {
        return tree(config).getAsJsonArray("fonts").contains(new JsonPrimitive(font));
    }

    @Test
    public void pagesParserGivesCustomCalculatorAndMultiTabTheirParsedControls() {
        JsonObject t = parse("{controlType:'CustomButton', controlId:'cb', initNavigationBarTitle:'Menu',"
                + " availableForSubscribersOnly:1, pages:[{title:'P1', controls:[{controlType:'SignupButton',"
                + " controlId:'s1'}, {controlType:'SignupButton', controlId:'s2'}]}, {title:'P2', controls:[]}]}");
        assertEquals(CustomButton.class, config.getControlById("cb").getClass());
        assertEquals("Menu", str(t, "title"));
        // The numeric flag 1 is read as boolean true.
        assertTrue(at(t, "availableForSubscribersOnly").getAsBoolean());
        assertEquals("s1", str(t, "pages.0.controls.0.controlId"));
        assertEquals("s2", str(t, "pages.0.controls.1.controlId"));
        assertEquals(SignupButton.class, config.getControlById("s2").getClass());

        // For a calculator, formView's title becomes the control's title and formView's controls
        // become one page.
        t = parse("{controlType:'CalculatorButton', controlId:'calc', formView:{initNavigationBarTitle:'Calc',"
                + " controls:[{controlType:'SignupButton', controlId:'c1'}]}}");
        assertEquals(UniversalFormControl.class, config.getControlById("calc").getClass());
        assertTrue(at(t, "calculator").getAsBoolean());
        assertEquals("Calc", str(t, "title"));
        assertEquals(1, at(t, "pages").getAsJsonArray().size());
        assertEquals("c1", str(t, "pages.0.controls.0.controlId"));
        assertNotNull(config.getControlById("c1"));

        t = parse("{controlType:'MultiTab', controlId:'mt', title:'Tabs', tabFontName:'Lato', " + page("m1"));
        assertEquals(MultiTabControl.class, config.getControlById("mt").getClass());
        assertEquals("Tabs", str(t, "title"));
        // MultiTab serialises with controlType FRAME rather than its input type.
        assertEquals("FRAME", str(t, "controlType"));
        // Only ControlParser sets controlTypeConfig: Gson alone would not.
        assertEquals("SignupButton", str(t, "pages.0.controls.0.controlTypeConfig"));
        assertNotNull(config.getControlById("m1"));
        assertTrue(hasFont("Lato"));
    }

    @Test
    public void formParserBuildsEachFormTypeWithItsPagesAndSettings() {
        // Each row holds the input type, the expected control class, the frameType input and the
        // expected serialised frame type.
        Object[][] cases = {{"UniversalFormButton", UniversalFormControl.class, "framedView", "FRAMED_VIEW"},
            {"FormButton", UniversalFormControl.class, "fullScreenView", "FULLSCREEN_VIEW"},
            {"PaymentFormButton", UniversalFormControl.class, "framedView", "FRAMED_VIEW"},
            {"SignupFormButton", SignUpControl.class, "fullScreenView", "FULLSCREEN_VIEW"},
            {"LoginFormButton", LoginControl.class, "framedView", "FRAMED_VIEW"}};
        for (Object[] c : cases) {
            String id = (String) c[0];
            JsonObject t = parse("{controlType:'" + id + "', controlId:'" + id + "', title:'F', frameType:'" + c[2]
                    + "', useInvisibleFormMode:1, isDefaultForm:1, " + page(id + "1"));
            assertEquals(c[1], config.getControlById(id).getClass());
            assertEquals("F", str(t, "title"));
            assertEquals(c[3], str(t, "frameType"));
            assertTrue(at(t, "useInvisibleFormMode").getAsBoolean());
            assertTrue(at(t, "defaultForm").getAsBoolean());
            assertEquals(id + "1", str(t, "pages.0.controls.0.controlId"));
            assertNotNull(config.getControlById(id + "1"));
        }
    }

    @Test
    public void defaultSignUpAndLoginFormsSetConfigIds() {
        // With no frameType given, a sign-up form falls back to BUTTON_VIEW.
        JsonObject t = parse("{controlType:'SignupFormButton', controlId:'s0', isDefaultForm:0, pages:[]}");
        assertEquals("BUTTON_VIEW", str(t, "frameType"));
        parse("{controlType:'UniversalFormButton', controlId:'u', isDefaultForm:1, pages:[]}");
        // Gson leaves null fields out of its output by default, so neither member existing means a
        // default universal form sets no default sign-up or login id.
        assertFalse(tree(config).has("defaultSignUpFormId") || tree(config).has("defaultLoginFormId"));
        parse("{controlType:'SignupFormButton', controlId:'s1', isDefaultForm:1, pages:[]}");
        parse("{controlType:'LoginFormButton', controlId:'l1', isDefaultForm:1, pages:[]}");
        assertEquals("s1", str(tree(config), "defaultSignUpFormId"));
        assertEquals("l1", str(tree(config), "defaultLoginFormId"));
    }

    @Test
    public void onlyFirstInvisibleAutoSubmittingUniversalFormIsAutoUpdateForm() {
        // Only the UniversalFormButton with both flags set to 1 qualifies; the empty prefix yields
        // plain FormButton, which does not.
        String f = "{pages:[], controlType:'%sFormButton', controlId:'%s', useInvisibleFormMode:%d, useAutoSubmission:%d}";
        parse(String.format(f, "Universal", "v", 0, 1));
        parse(String.format(f, "Universal", "n", 1, 0));
        parse(String.format(f, "", "f", 1, 1));
        assertNull(config.getAutoUpdateFormId());
        parse(String.format(f, "Universal", "u1", 1, 1));
        parse(String.format(f, "Universal", "u2", 1, 1));
        // u2 also qualifies, yet the id stays u1 because the first match is kept.
        assertEquals("u1", config.getAutoUpdateFormId());
    }

    @Test
    public void pdfFormInButtonViewIsOpenedByButtonAndOtherPdfFormsAreFullScreen() {
        String pdf = "{controlType:'PDFormButton', useFormulaForEnable:'1', enableFormula:'x', pages:[], ";
        // Without a frameType, parse returns a SnappiiButton with a new id that opens the form,
        // and the form itself is registered under pdf.
        JsonObject b = parse(pdf + "controlId:'pdf'}");
        String id = str(b, "controlId");
        assertNotEquals("pdf", id);
        assertEquals(SnappiiButton.class, config.getControlById(id).getClass());
        assertEquals("x", str(b, "enablingFormula.formula"));
        assertEquals(PdfFormControl.class, config.getControlById("pdf").getClass());
        JsonObject f = tree(config.getControlById("pdf"));
        // The button's control member serialises the same registered PdfFormControl, which is full
        // screen and whose enabling formula sits on the button instead.
        assertEquals(f, b.get("control"));
        assertEquals("FULLSCREEN_VIEW", str(f, "frameType"));
        assertEquals("FULL_SCREEN", str(f, "controlType"));
        assertFalse(f.has("enablingFormula"));

        // Asking for a framed view still gives a full-screen form, now returned directly and
        // keeping its own enabling formula.
        f = parse(pdf + "controlId:'p2', frameType:'framedView'}");
        assertEquals(PdfFormControl.class, config.getControlById("p2").getClass());
        assertEquals("FULLSCREEN_VIEW", str(f, "frameType"));
        assertEquals("FULL_SCREEN", str(f, "controlType"));
        assertEquals("x", str(f, "enablingFormula.formula"));
    }

    @Test
    public void advancedControlParserBuildsEachTypeWithDataSourceAndPages() {
        for (String type : ADVANCED) {
            parse("{controlType:'" + type + "', controlId:'" + type + "', title:'A', dataSourceId:5, " + page(type + "1"));
            Control c = config.getControlById(type);
            // Every advanced type except TableSelectionInput, ShoppingCartControl included,
            // becomes an AdvancedListControl; the control is looked up in Config because parse may
            // return a wrapping button.
            assertEquals(type.startsWith("Table") ? TableSelectionInput.class : AdvancedListControl.class, c.getClass());
            JsonObject t = tree(c);
            assertEquals(type, str(t, "controlTypeConfig"));
            assertEquals("A", str(t, "title"));
            assertEquals(5, at(t, "dataSourceId").getAsInt());
            assertEquals(type + "1", str(t, "pages.0.controls.0.controlId"));
            assertNotNull(config.getControlById(type + "1"));
        }
    }

    @Test
    public void buttonNamedAdvancedTypesAreScreensOpenedByButtonOthersAreFramed() {
        for (String type : ADVANCED) {
            JsonObject t = parse("{controlType:'" + type + "', controlId:'" + type + "', dataSourceId:5, useFormulaForEnable:'1'}");
            JsonObject screen = tree(config.getControlById(type));
            // Indexes 0 to 4 are the button-named types.
            if (ADVANCED.indexOf(type) < 5) {
                assertNotEquals(type, str(t, "controlId"));
                assertEquals(SnappiiButton.class, config.getControlById(str(t, "controlId")).getClass());
                assertEquals(screen, t.get("control"));
                assertEquals("FULL_SCREEN", str(screen, "controlType"));
                assertNull(screen.get("enablingFormula"));
                // The button gets an enabling formula from useFormulaForEnable alone, with no
                // enableFormula text given, and the screen keeps none.
                assertNotNull(t.get("enablingFormula"));
            } else {
                // Framed types are returned directly, so the parse result equals the registered
                // control.
                assertEquals(t, screen);
                assertEquals("FRAME", str(t, "controlType"));
            }
        }
    }

    @Test
    public void advancedLabelIsBuiltByGsonWithThemeFontAndFormulas() {
        JsonObject t = parse("{controlType:'AdvancedLabel', controlId:'al', title:'T', frame:{top:1},"
                + " textLabelTheme:{fontName:'Lato'}, useFormulaForEnable:'1', enableFormula:'a',"
                + " formulaEnableType:'disable', useFormulaForViewingNew:'1', viewingFormulaNew:'b'}");
        assertEquals(AdvancedLabel.class, config.getControlById("al").getClass());
        assertEquals("T", str(t, "title"));
        assertEquals(1, at(t, "frame.top").getAsInt());
        assertEquals("Lato", str(t, "textLabelTheme.fontName"));
        assertTrue(hasFont("Lato"));
        // formulaEnableType 'disable' becomes inverted true on the enabling formula.
        assertEquals(json("{formula:'a', inverted:true}"), t.get("enablingFormula"));
        // useFormulaForViewingNew and viewingFormulaNew become the viewingFormula member.
        assertEquals("b", str(t, "viewingFormula.formula"));
    }
}
