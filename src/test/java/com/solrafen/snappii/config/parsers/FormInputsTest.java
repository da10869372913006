/*
 * Tests how ControlParser reads form inputs. The tests check that each input gets the right class
 * with its keys renamed as expected, and that card, address, table and multiline inputs parse or
 * register their inner controls. They also check that a TextInput's dataType and related keys
 * decide which Validation it receives. Helper has checks only the listed keys, parse ties the
 * class check to it, and rule asserts a single validation that accepts one value and refuses
 * another.
 */
package com.solrafen.snappii.config.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.controls.*;
import com.solrafen.snappii.ui.validation.Validation;

import java.util.List;

import org.junit.Test;

public class FormInputsTest {

    private final Gson gson = new Gson();
    private final Config config = new Config();

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * Keys are compared as JsonElements, so an expected null would need the key present as JSON
     * null; a missing key gives Java null and fails.
     */
    private static JsonObject has(JsonObject c, String expected) {
        JsonObject e = json("{" + expected + "}");
        for (String key : e.keySet()) {
            assertEquals(key, e.get(key), c.get(key));
        }
        return c;
    }

    private Control control(String type, String keys) {
        return ControlParser.parse(json("{controlType:'" + type + "', " + keys + "}"), gson, config);
    }

    private JsonObject parse(Class<?> cls, String type, String keys, String expected) {
        Control control = control(type, keys);
        assertEquals(cls, control.getClass());
        return has(gson.toJsonTree(control).getAsJsonObject(), expected);
    }

    /**
     * Looks up an entry of the dynamic-controls tree by the id that another control points to,
     * checks that the entry carries that same controlId, and then checks the listed keys.
     */
    private static JsonObject dynamic(JsonObject controls, JsonElement id, String expected) {
        JsonObject c = controls.getAsJsonObject(id.getAsString());
        assertEquals(id, c.get("controlId"));
        return has(c, expected);
    }

    /**
     * Each validation case is a TextInput with scrollable '0' added before the given keys.
     */
    private List<Validation> validations(String keys) {
        return ((TextInput) control("TextInput", "scrollable:'0', " + keys)).getValidations();
    }

    /**
     * The keys serve as the assertion message, so a failure names its case.
     */
    private void rule(String keys, String good, String bad) {
        List<Validation> v = validations(keys);
        assertEquals(keys, 1, v.size());
        assertTrue(keys, v.get(0).isValid(good));
        assertFalse(keys, v.get(0).isValid(bad));
    }

    @Test
    public void textInputReadsFormInputKeysAndAddsOneValidation() {
        // text becomes defaultValue, isSignupField becomes signupField and scrollable '1' becomes
        // true. The EMAIL type still yields exactly one validation, although maxValue and a
        // validationRegex are also set.
        JsonObject c = parse(TextInput.class, "TextInput", "controlId:'t', name:'N', fieldId:'<e>', placeHolder:'p',"
                + " text:'a@b.co', scrollable:'1', dataType:'EMAIL', maxValue:9, isSignupField:1,"
                + " instructions:{validationRegex:'.+'}", "name:'N', fieldId:'<e>', placeHolder:'p', defaultValue:'a@b.co',"
                + " scrollable:true, dataType:'EMAIL', maxValue:9, signupField:true, instructions:{validationRegex:'.+'}");
        assertEquals(1, c.getAsJsonArray("validations").size());
        // The control that Config holds under 't' serializes the same as the returned one.
        assertEquals(c, gson.toJsonTree(config.getControlById("t")));
    }

    @Test
    public void simpleInputsKeepWhatTheyRead() {
        parse(CountInput.class, "CountInput", "name:'N', fieldId:'<n>', minValue:2, maxValue:8",
                "name:'N', fieldId:'<n>', minValue:2, maxValue:8");
        parse(DatetimeInput.class, "DatetimeInput", "fieldId:'<d>', placeHolder:'p', dateFormat:'yy'",
                "fieldId:'<d>', placeHolder:'p', dateFormat:'yy'");
        // BooleanInput reads default into defaultValue. 'SectionBreak' and 'TextCalculatedField'
        // map to SectionBreaker and CalculatedField below.
        parse(BooleanInput.class, "BooleanInput", "fieldId:'<b>', default:'1'", "fieldId:'<b>', defaultValue:'1'");
        parse(MultipleChoiceList.class, "MultipleChoiceList", "fieldId:'<m>', placeHolder:'p', choices:['a','b']",
                "fieldId:'<m>', placeHolder:'p', choices:['a','b']");
        parse(RadioInput.class, "RadioInput", "name:'R', choices:['a']", "name:'R', choices:['a']");
        parse(RadioGroup.class, "RadioGroup", "fieldId:'<g>', choices:['x','y']", "fieldId:'<g>', choices:['x','y']");
        parse(SectionBreaker.class, "SectionBreak", "text:'H'", "text:'H'");
        parse(CalculatedField.class, "TextCalculatedField", "name:'C', formula:'1+1', fieldId:'<t>'", "name:'C', formula:'1+1', fieldId:'<t>'");
        parse(DSCalculatedField.class, "DSCalculatedField", "formula:'s', dataSourceId:4", "formula:'s', dataSourceId:4");
    }

    @Test
    public void captureInputsKeepWhatTheyRead() {
        // imageFieldId is read into fieldId with its brackets, default into defaultValue, and
        // allowedImageSource 7 comes out as allowedActions 3.
        parse(PhotoInput.class, "PhotoInput", "imageFieldId:'<i>', allowedImageSource:7, default:'d', resolution:2,"
                + " allowMemos:1", "fieldId:'<i>', allowedActions:3, defaultValue:'d', resolution:2, allowMemos:true");
        parse(DrawingInput.class, "DrawingInput", "name:'D', imageFieldId:'<s>', default:'s'",
                "name:'D', fieldId:'<s>', defaultValue:'s'");
        // quality is upper-cased into recordQuality, and an unknown 'odd' gives MEDIUM.
        // mediaFieldId keeps its brackets as fieldId, while thumbnailFieldId loses them.
        parse(AudioInput.class, "AudioInput", "maxDuration:30, quality:'high', mediaFieldId:'<a>'",
                "maxDuration:30, recordQuality:'HIGH', fieldId:'<a>'");
        parse(VideoInput.class, "VideoInput", "maxDuration:60, quality:'odd', mediaFieldId:'<v>', thumbnailFieldId:'<t>'",
                "maxDuration:60, recordQuality:'MEDIUM', fieldId:'<v>', thumbnailFieldId:'t'");
        // Both code inputs are CodeInput, with qrCode set by the type name. imageParameterName is
        // read into parameterImageName, and camera 'front' or 'rear' sets useFrontCamera.
        parse(CodeInput.class, "BarCodeInput", "imageParameterName:'i', codeDataFieldId:'<d>', camera:'front'",
                "qrCode:false, parameterImageName:'i', codeDataFieldId:'<d>', useFrontCamera:true");
        parse(CodeInput.class, "QRCodeInput", "imageParameterName:'q', camera:'rear'", "qrCode:true, useFrontCamera:false");
        // A default of '<user.location>' sets defaultToUserLocation and is also kept as
        // defaultValue; includeMapImage '1' reads as true.
        parse(LocationInput.class, "LocationInput", "addressParameterName:'a', includeMapImage:'1',"
                + " latitudeParameterName:'la', longitudeParameterName:'lo', locationFieldId:'<l>', default:'<user.location>'",
                "addressParameterName:'a', includeMapImage:true, latitudeParameterName:'la', longitudeParameterName:'lo',"
                + " locationFieldId:'<l>', defaultToUserLocation:true, defaultValue:'<user.location>'");
        // helpMode 2 gives WEB_PAGE. For documentType, 'PDF' stays, 'aNy' becomes ANY and
        // lowercase 'pdf' becomes INVALID.
        parse(DocumentUploadInput.class, "DocumentUploadInput", "documentType:'PDF', helpMode:2, helpMessageUrl:'h',"
                + " urlFieldId:'<u>'", "documentType:'PDF', helpMessageMode:'WEB_PAGE', helpMessageUrl:'h', urlFieldId:'<u>'");
        parse(DocumentUploadInput.class, "DocumentUploadInput", "documentType:'aNy'", "documentType:'ANY'");
        parse(DocumentUploadInput.class, "DocumentUploadInput", "documentType:'pdf'", "documentType:'INVALID'");
        // formulaTypeNew 'hide' marks the viewing formula inverted, while the enabling formula
        // stays not inverted.
        parse(MultiplePhotoInput.class, "MultiplePhotoInput", "controlId:'mp', name:'P', fieldId:'<p>', maxValue:3,"
                + " useFormulaForEnable:'1', enableFormula:'x', useFormulaForViewingNew:'1', viewingFormulaNew:'y',"
                + " formulaTypeNew:'hide'", "controlId:'mp', name:'P', fieldId:'<p>', maxValue:3,"
                + " enablingFormula:{formula:'x', inverted:false}, viewingFormula:{formula:'y', inverted:true}");
    }

    @Test
    public void cardAndAddressInputsRegisterTheirListsAsDynamicControls() {
        // 'AdvancedCardInput' yields CardInput, with its "controls" parsed into nested controls.
        JsonObject card = parse(CardInput.class, "AdvancedCardInput", "controlId:'card', fieldId:'<c>',"
                + " controls:[{controlType:'BooleanInput', controlId:'b'}]", "fieldId:'<c>'");
        has(card.getAsJsonArray("controls").get(0).getAsJsonObject(), "controlId:'b'");
        JsonObject address = parse(AddressInput.class, "AddressInput", "controlId:'a', fieldId:'<a>',"
                + " defaultCountry:'US', listTitle:'L'", "fieldId:'<a>', defaultCountry:'US'");
        JsonObject controls = gson.toJsonTree(config).getAsJsonObject().getAsJsonObject("dynamicControls");
        // There are three entries: the card's FULL_SCREEN wrapper, the FRAME list it points to by
        // listControlId (both carrying inputId 'card'), and the address wrapper, whose FRAME list
        // sits inline under "list" with an id of its own.
        assertEquals(3, controls.size());
        JsonObject wrapper = dynamic(controls, card.get("listControlId"), "inputId:'card', controlType:'FULL_SCREEN'");
        dynamic(controls, wrapper.get("listControlId"), "inputId:'card', controlType:'FRAME'");
        wrapper = dynamic(controls, address.get("listControlId"), "controlType:'FULL_SCREEN'");
        JsonObject list = has(wrapper.getAsJsonObject("list"), "inputId:'a', listTitle:'L', controlType:'FRAME'");
        assertNotEquals(wrapper.get("controlId"), list.get("controlId"));
    }

    @Test
    public void tableAndMultilineInputsAreFramesOfParsedControls() {
        // TableInput becomes a FRAME, and each inner control is registered in Config under its id
        // and serializes the same as the nested copy.
        JsonObject table = parse(TableInput.class, "TableInput", "name:'T', fieldId:'<r>',"
                + " controls:[{controlType:'TextInput', controlId:'r', scrollable:'0', dataType:'TEXT', maxValue:3}]",
                "name:'T', fieldId:'<r>', controlType:'FRAME'");
        assertEquals(table.getAsJsonArray("controls").get(0), gson.toJsonTree(config.getControlById("r")));
        JsonObject lines = parse(MultilineEntryInput.class, "MultilineEntry", "name:'M',"
                + " controls:[{controlType:'BooleanInput', controlId:'b'}]", "name:'M', controlType:'FRAME'");
        assertEquals(lines.getAsJsonArray("controls").get(0), gson.toJsonTree(config.getControlById("b")));
    }

    @Test
    public void formatValidationsAcceptGoodValuesAndRefuseBadOnes() {
        // Each bad value breaks one part of its pattern. "a@b" lacks a dotted suffix of two
        // letters, "a com" has a space, "555-12ab" has letters, "1234-5-6789" has wrong group
        // lengths and "1234" has only four digits.
        rule("dataType:'EMAIL'", "a.b@c.org", "a@b");
        rule("dataType:'WEB_SITE'", "https://a.com/x", "a com");
        rule("dataType:'PHONE'", "+1 (555) 123-4567", "555-12ab");
        rule("dataType:'SSN'", "123-45-6789", "1234-5-6789");
        rule("dataType:'ZIP'", "12345-6789", "1234");
    }

    @Test
    public void limitValidationsFollowMaxValue() {
        // TEXT with maxValue 5 becomes a five-character limit. NUMBER and CURRENCY become a
        // numeric limit, where "10" passes, "10.5" is over and "x" fails because it does not parse
        // as a number.
        rule("dataType:'TEXT', maxValue:5", "abcde", "abcdef");
        rule("dataType:'NUMBER', maxValue:10", "10", "10.5");
        rule("dataType:'CURRENCY', maxValue:10", "9.99", "x");
        // A maxValue of 0, or no maxValue, adds no limit rule.
        assertTrue(validations("dataType:'TEXT', maxValue:0").isEmpty());
        assertTrue(validations("dataType:'NUMBER'").isEmpty());
    }

    @Test
    public void passwordAndCustomValidationsNeedTheirCondition() {
        // PASSWORD gets its rule only together with isSignupField, and "secretpw" fails for
        // lacking a digit. A CUSTOM regex must match the whole value, so "ABCD" fails, and an
        // empty or missing regex adds no rule.
        rule("dataType:'PASSWORD', isSignupField:1", "secret12", "secretpw");
        assertTrue(validations("dataType:'PASSWORD'").isEmpty());
        rule("dataType:'CUSTOM', instructions:{validationRegex:'[A-Z]{3}'}", "ABC", "ABCD");
        assertTrue(validations("dataType:'CUSTOM', instructions:{validationRegex:''}").isEmpty());
        assertTrue(validations("dataType:'CUSTOM'").isEmpty());
    }
}
