/*
 * Checks ControlParser on JSON controls written in the lenient syntax that JsonParser.parseString
 * accepts. The tests cover the keys every control shares, how base values carry over to concrete
 * types, what the shared Config collects, when formulas are built, and the exception thrown for a
 * bad control. Results are mostly compared as trees from gson.toJsonTree, so assertions use the
 * serialized field names rather than the input keys.
 */
package com.solrafen.snappii.config.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.SnappiiButton;

import org.junit.Test;

public class ControlParserTest {

    /**
     * JUnit 4 makes a new instance for each test, so every test starts from a fresh Config that
     * the parser fills.
     */
    private final Gson gson = new Gson();
    private final Config config = new Config();

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private JsonObject parse(String s) {
        return gson.toJsonTree(ControlParser.parse(json(s), gson, config)).getAsJsonObject();
    }

    @Test
    public void baseControlTakesTheCommonKeys() {
        // An unknown controlType still yields a SnappiiButton. With a real imageUrl it is typed
        // BUTTON_IMAGE; the next test, without one, gets BUTTON_TEXT.
        Control control = ControlParser.parse(json("{controlType:'Unknown', controlId:'c1', imageUrl:'a.png', tableInputId:'t1',"
                + " linkedLabelId:'l1', title:'Title', customFont:'Roboto', frame:{left:10, top:20, width:100},"
                + " pdfFrame:{height:5}, textColor:{red:255}, fontSize:14, adUnitId:'ad1', adPosition:'top',"
                + " constraints:[{attribute:'top', relatedControlId:'c0', relatedAttribute:'bottom', constant:8}],"
                + " isSharingEnabled:1, autoMoveOtherControlToFillSpace:1}"), gson, config);
        assertEquals(SnappiiButton.class, control.getClass());
        JsonObject c = gson.toJsonTree(control).getAsJsonObject();
        assertEquals("c1", c.get("controlId").getAsString());
        assertEquals("BUTTON_IMAGE", c.get("controlType").getAsString());
        assertEquals("a.png", c.get("imageUrl").getAsString());
        assertEquals("t1", c.get("tableInputId").getAsString());
        // linkedLabelId is read into linkedControlId and customFont into customFontName.
        assertEquals("l1", c.get("linkedControlId").getAsString());
        assertEquals("Title", c.get("title").getAsString());
        // With no initNavigationBarTitle, the title fills both title and label.
        assertEquals("Title", c.get("label").getAsString());
        assertEquals("Roboto", c.get("customFontName").getAsString());
        // Frame sides missing from the input come out as 0, in frame as well as in pdfFrame.
        assertEquals(json("{top:20, left:10, width:100, height:0}"), c.get("frame"));
        assertEquals(json("{top:0, left:0, width:0, height:5}"), c.get("pdfFrame"));
        // Missing color channels count as 0 and alpha as full, so {red:255} packs to 0xFFFF0000,
        // which is -65536 as a signed int.
        assertEquals(json("{textColor:-65536, fontSize:14}"), c.get("theme"));
        assertEquals(json("{adUnitId:'ad1', adPosition:'top'}"), c.get("adSettings"));
        assertEquals(json("{attribute:'top', relatedControlId:'c0', relatedAttribute:'bottom', constant:8}"),
                c.getAsJsonArray("constraints").get(0));
        assertTrue(c.get("sharingEnabled").getAsBoolean());
        assertTrue(c.get("autoMoveIfHidden").getAsBoolean());
        // The parser registers the control in Config under its id and adds its custom font to the
        // fonts list.
        assertSame(control, config.getControlById("c1"));
        assertTrue(gson.toJsonTree(config).getAsJsonObject().getAsJsonArray("fonts").contains(gson.toJsonTree("Roboto")));
    }

    @Test
    public void baseControlRules() {
        // A blank imageUrl and the "_dontuse_" tableInputId both become null.
        // initNavigationBarTitle takes over title while the original title stays as label. A value
        // of 2, like 0, reads as false.
        JsonObject c = parse("{controlType:'Unknown', imageUrl:' ', tableInputId:'_dontuse_', title:'Label',"
                + " initNavigationBarTitle:'Screen', isSharingEnabled:2, autoMoveOtherControlToFillSpace:0}");
        assertEquals("BUTTON_TEXT", c.get("controlType").getAsString());
        assertNull(c.get("imageUrl"));
        assertNull(c.get("tableInputId"));
        // With no controlId a 36-character id is generated, the length of a UUID string.
        assertEquals(36, c.get("controlId").getAsString().length());
        assertEquals("Screen", c.get("title").getAsString());
        assertEquals("Label", c.get("label").getAsString());
        assertFalse(c.get("sharingEnabled").getAsBoolean());
        assertFalse(c.get("autoMoveIfHidden").getAsBoolean());
        // A numeric controlId is kept as the string "42".
        assertEquals("42", parse("{controlType:'Unknown', controlId:42}").get("controlId").getAsString());
    }

    @Test
    public void concreteControlsCarryTheBaseOver() {
        // SubmitButton keeps the base keys next to its own. With no mode, submitMode defaults to
        // General.
        JsonObject c = parse("{controlType:'SubmitButton', controlId:'s1', name:'Send', title:'Send',"
                + " frame:{left:1}, useFormulaForEnable:'1', enableFormula:'a > 1'}");
        assertEquals("s1", c.get("controlId").getAsString());
        assertEquals("Send", c.get("name").getAsString());
        assertEquals(1, c.getAsJsonObject("frame").get("left").getAsInt());
        assertEquals("a > 1", c.getAsJsonObject("enablingFormula").get("formula").getAsString());
        assertEquals("General", c.get("submitMode").getAsString());
    }

    @Test
    public void configKeepsWhatControlsRegister() {
        // A new Config already holds these four detail screens, each typed FULL_SCREEN.
        for (String id : new String[] {"nearby-item", "nearby-bisiness-list", "web-item", "scanner-detail"}) {
            assertEquals("FULL_SCREEN", gson.toJsonTree(config.getControlById(id)).getAsJsonObject().get("controlType").getAsString());
        }
        // The same font is parsed twice but appears once in fonts, as checked below.
        parse("{controlType:'Label', color:{}, fontSize:9, customFont:'Roboto'}");
        parse("{controlType:'Label', color:{}, fontSize:9, customFont:'Roboto'}");
        // A MultiTab with an empty pages array parses without error.
        parse("{controlType:'MultiTab', pages:[]}");
        // Navigation buttons are kept in parse order, so n2, parsed first, sits at index 0.
        Control second = ControlParser.parse(json("{controlType:'NavigationButton', controlId:'n2'}"), gson, config);
        ControlParser.parse(json("{controlType:'NavigationButton', controlId:'n1'}"), gson, config);
        JsonObject held = gson.toJsonTree(config).getAsJsonObject();
        assertEquals(JsonParser.parseString("['Roboto']"), held.get("fonts"));
        assertSame(second, config.getNavigationButtons().get(0));
        assertEquals(2, config.getNavigationButtons().size());
    }

    @Test
    public void formulasAreParsedForEveryControl() {
        JsonObject c = parse("{controlType:'AdvancedLabel', useFormulaForEnable:'1', formulaEnableType:'disable', enableFormula:'x',"
                + " useFormulaForViewingNew:'1', formulaTypeNew:'show', viewingFormulaNew:'y'}");
        // formulaEnableType 'disable' sets inverted to true, while 'show' leaves the viewing
        // formula not inverted.
        assertEquals(json("{formula:'x', inverted:true}"), c.get("enablingFormula"));
        assertEquals(json("{formula:'y', inverted:false}"), c.get("viewingFormula"));
        // useFormulaForEnable '0' gives null even with a formula present. A missing
        // useFormulaForViewingNew also gives null.
        assertNull(ControlParser.parseEnableDisableFormula(json("{useFormulaForEnable:'0', enableFormula:'x'}")));
        assertNull(ControlParser.parseShowHideFormula(json("{viewingFormulaNew:'y'}")));
        // A numeric 1 enables as well as '1'. With no enableFormula the object holds only
        // inverted, because Gson leaves out the null formula.
        assertEquals(json("{inverted:false}"), gson.toJsonTree(ControlParser.parseEnableDisableFormula(json("{useFormulaForEnable:1}"))));
    }

    @Test
    public void invalidControlsReportWhereTheyFail() {
        // The message names the failing control by the values it holds, with blanks where values
        // are missing; an empty object gives the bare prefix with no "Error at".
        assertError("{controlType:'Label', title:'Total', fontSize:9}", "Invalid config. Cannot parse controls. Error at Label  Total");
        assertError("{title:'Total', name:'total'}", "Invalid config. Cannot parse controls. Error at   Total  total");
        assertError("{}", "Invalid config. Cannot parse controls. ");
    }

    /**
     * fail() makes a parse that does not throw count as a failure, and the exception must carry
     * the underlying failure as its cause.
     */
    private void assertError(String control, String message) {
        try {
            ControlParser.parse(json(control), gson, config);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
            assertNotNull(e.getCause());
        }
    }
}
