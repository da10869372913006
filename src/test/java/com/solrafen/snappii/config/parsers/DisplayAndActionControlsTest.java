/*
 * Tests how ControlParser turns display controls and button actions into typed controls, checking
 * chosen keys of their serialized form. Helper p builds the control JSON and checks its class and
 * that Config registered it by its id. Helper screen parses a button that comes back as a plain
 * SnappiiButton; the typed full-screen control sits in the button's "control" field and is what
 * Config holds under the given id "s". Helper eq compares only the expected keys, so unlisted keys
 * are ignored.
 */
package com.solrafen.snappii.config.parsers;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.controls.*;
import org.junit.Test;

public class DisplayAndActionControlsTest {

    private final Gson gson = new Gson();
    private final Config config = new Config();

    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private JsonObject tree(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    private JsonObject p(Class<?> type, String s) {
        String t = "controlType:'" + type.getSimpleName() + "'";
        // A caller that starts with controlType supplies a type that may differ from the class
        // name, such as 'SendEmailButton' for EmailButton. An empty string gives only the type
        // key, and anything else is appended, so p(Image.class, "url:'u'") parses
        // {controlType:'Image', url:'u'}.
        t = s.startsWith("controlType") ? s : s.isEmpty() ? t : t + ", " + s;
        Control c = ControlParser.parse(json("{" + t + "}"), gson, config);
        assertEquals(type, c.getClass());
        assertSame(c, config.getControlById(c.getControlId()));
        return tree(c);
    }

    private JsonObject screen(Class<?> type, String s) {
        // The caller's quote closes the type string, so "RSSReaderButton', url:'r'" builds
        // {controlType:'RSSReaderButton', url:'r', controlId:'s'}.
        JsonObject b = p(SnappiiButton.class, "controlType:'" + s + ", controlId:'s'");
        Control screen = config.getControlById("s");
        assertEquals(type, screen.getClass());
        assertEquals(tree(screen), b.get("control"));
        eq(tree(screen), "{controlType:'FULL_SCREEN'}");
        return tree(screen);
    }

    /**
     * Nested objects recurse, and everything else is compared as JSON text. A number must
     * therefore print the same way on both sides (7 and 7.0 differ), an expected null also matches
     * a missing key because String.valueOf(null) is "null", and an expected {} checks no keys
     * inside.
     */
    private static void eq(JsonObject o, String expected) {
        JsonObject x = json(expected);
        for (String k : x.keySet()) {
            if (x.get(k).isJsonObject()) {
                eq(o.getAsJsonObject(k), x.get(k).toString());
            } else {
                assertEquals(k, x.get(k).toString(), String.valueOf(o.get(k)));
            }
        }
    }

    @Test
    public void label() {
        // The expected color is the Java int 0xFFFF0100, printed in decimal, packed from red 255
        // and green 1. forButton 1 reads as true, and linkedButtonId becomes linkedControlId.
        eq(p(Label.class, "color:{red:255, green:1}, fontSize:12.5, text:'Hi', textAlignment:'center',"
                + " dataSourceId:7, forButton:1, linkedButtonId:'b'"),
                "{color:" + 0xFFFF0100 + ", fontSize:12.5, text:'Hi', textAlignment:'center',"
                + " dataSourceId:7, forButton:true, linkedControlId:'b', textFieldId:null}");
    }

    @Test
    public void labelTextSources() {
        String c = "color:{}, fontSize:9, ";
        // A text that is one whole '<name>' reference moves to textFieldId and clears text.
        // useDataSource '0' keeps it as text, mixed text stays text, and an explicit textFieldId
        // sits beside text.
        eq(p(Label.class, c + "text:'<name>'"), "{textFieldId:'<name>', text:null}");
        eq(p(Label.class, c + "text:'<name>', useDataSource:'0'"), "{text:'<name>', textFieldId:null}");
        eq(p(Label.class, c + "text:'Hi <name>'"), "{text:'Hi <name>', textFieldId:null}");
        eq(p(Label.class, c + "text:'Hi', textFieldId:'<f>'"), "{text:'Hi', textFieldId:'<f>'}");
        // A non-numeric dataSourceId becomes null, forButton 0 drops the linked id, and an empty
        // color object packs to 0xFF000000.
        eq(p(Label.class, c + "dataSourceId:'x', forButton:0, linkedButtonId:'b'"),
                "{color:" + 0xFF000000 + ", dataSourceId:null, forButton:false, linkedControlId:null}");
    }

    @Test
    public void image() {
        // scaleType is upper-cased and defaults to FIT. A '<pic>' url becomes imageFieldId, an
        // explicit imageFieldId wins, and both keep their angle brackets.
        eq(p(Image.class, "url:'u', keepImageRatio:1, scaleType:'fill'"),
                "{imageUrl:'u', keepOriginalRatio:true, imageScaleType:'FILL'}");
        eq(p(Image.class, "url:'<pic>', keepImageRatio:0"),
                "{imageFieldId:'<pic>', imageUrl:null, keepOriginalRatio:false, imageScaleType:'FIT'}");
        eq(p(Image.class, "url:'<pic>', imageFieldId:'<f>'"), "{imageFieldId:'<f>'}");
    }

    @Test
    public void mediaPlayers() {
        // The players strip the angle brackets from field ids, so '<m>' is stored as 'm'.
        eq(p(AudioPlayer.class, "mediaUrl:'a', mediaFieldId:'<m>'"), "{mediaUrl:'a', mediaFieldId:'m'}");
        String v = "mediaUrl:'v', thumbnailUrl:'t'";
        eq(p(VideoPlayer.class, v + ", mediaFieldId:'<m>', thumbnailFieldId:'<t>'"),
                "{" + v + ", mediaFieldId:'m', thumbnailFieldId:'t'}");
    }

    @Test
    public void buttonsOpenScreens() {
        // The video key is read into videoUrl, and urlFieldId keeps its brackets.
        eq(screen(VideoButton.class, "VideoButton', YouTubeUrl:'y', urlFieldId:'<u>'"), "{videoUrl:'y', urlFieldId:'<u>'}");
        // htmlFieldId loses its brackets, enableFileDownload becomes fileDownload, and Config's
        // webViewExist turns true.
        eq(screen(BrowserButton.class, "BrowserButton', url:'w', htmlFieldId:'<h>', enableFileDownload:1, type:'full'"),
                "{url:'w', htmlFieldId:'h', fileDownload:true, type:'full'}");
        eq(tree(config), "{webViewExist:true}");
        // The title comes from initNavigationBarTitle, and the button registers an
        // "rss-item-control" entry among Config's dynamic controls.
        eq(screen(RSSReaderButton.class, "RSSReaderButton', initNavigationBarTitle:'N', url:'r'"), "{title:'N', url:'r'}");
        assertTrue(tree(config).getAsJsonObject("dynamicControls").has("rss-item-control"));
        screen(DrawingButton.class, "DrawingButton'");
        // useFormulaForEnable '1' without an enableFormula leaves enablingFormula null; the same
        // holds for the viewing formula on the reminder below.
        eq(screen(ChartControl.class, "ChartButton', chartType:'pie', dataSourceId:3, useFormulaForEnable:'1'"),
                "{chartType:'pie', dataSourceId:3, enablingFormula:null}");
        eq(screen(ReminderButton.class, "ReminderButton', useFormulaForViewingNew:'1'"), "{viewingFormula:null}");
    }

    @Test
    public void screenFrameTypes() {
        // The type 'Video' also gives a VideoButton.
        screen(VideoButton.class, "Video'");
        // With type 'view' the browser control is returned itself as a FRAME and keeps its own id,
        // instead of sitting behind a wrapping button.
        eq(p(BrowserButton.class, "type:'view', controlId:'b', url:'w'"),
                "{controlId:'b', controlType:'FRAME', type:'view', url:'w'}");
        eq(tree(config), "{webViewExist:true}");
        String chart = "controlType:'ChartButton', controlId:'c', useFormulaForEnable:'1', imageFieldId:'<i>', frameType:";
        // frameType chooses the chart's own type, FULL_SCREEN or FRAME, and in the framed case
        // imageFieldId is read into fieldId.
        eq(p(ChartControl.class, chart + "'fullScreenView'"),
                "{controlId:'c', controlType:'FULL_SCREEN', enablingFormula:{}}");
        eq(p(ChartControl.class, chart + "'framedView'"), "{controlType:'FRAME', fieldId:'<i>'}");
        eq(p(ReminderButton.class, "frameType:'fullScreenView', useFormulaForViewingNew:'1'"),
                "{controlType:'FULL_SCREEN', viewingFormula:{}}");
        String pdf = "controlType:'PDFViewer', url:'u', fieldId:'<f>', icon2:'i'";
        // PDFViewer with type 'view' gives a full-screen PDFViewerControl that keeps icon2.
        // Without a type it gives a PDFButton that stores icon2 as imageUrl2.
        eq(p(PDFViewerControl.class, pdf + ", type:'view'"), "{url:'u', fieldId:'<f>', icon2:'i', controlType:'FULL_SCREEN'}");
        eq(p(PDFButton.class, pdf), "{url:'u', fieldId:'<f>', imageUrl2:'i'}");
    }

    @Test
    public void buttonsLinkDetailScreens() {
        eq(screen(MapNearbyControl.class, "MapButton', initNavigationBarTitle:'Map', locationFieldId:'<l>', dataSource:'ds'"),
                "{controlId:'s', title:'Map', locationFieldId:'<l>', dataSource:'ds'}");
        // The nearby buttons link to detail screens that Config already holds: 'nearby-item'
        // without categories and 'nearby-bisiness-list' with them.
        String nearby = "initNavigationBarTitle:'N', dataSource:'d', imageUrl:'i'";
        eq(screen(NearbyNoCategoriesButton.class, "NearbyNoCategoriesButton', searchText:'q', " + nearby),
                "{searchText:'q', title:'N', dataSource:'d', imageUrl:'i', control:{controlId:'nearby-item'}}");
        eq(screen(NearbyButton.class, "NearbyButton', tabId:'t', " + nearby),
                "{tabId:'t', title:'N', dataSource:'d', imageUrl:'i', control:{controlId:'nearby-bisiness-list'}}");
        eq(screen(SearchButton.class, "SearchButton', searchType:'business', websiteUrl:'w'"),
                "{searchType:'business', websiteUrl:'w', control:{controlId:'nearby-item'}}");
        // The '1' and '0' strings become booleans, and camera 'front' sets useFrontCamera; scanner
        // buttons link the built-in 'scanner-detail'.
        eq(screen(QRScannerButton.class, "QRScannerButton', loadQRCodeList:'1', showScanButton:'0', notShowActions:'1',"
                + " camera:'front'"), "{loadQRCodeList:true, showScanButton:false, useFrontCamera:true,"
                + " control:{controlId:'scanner-detail'}}");
        String qr = "qrCodeContent:'c', qrCodeImageUrl:'i'";
        // QRCodeButton is returned directly rather than wrapped, and still links 'scanner-detail'.
        eq(p(QRCodeButton.class, qr), "{" + qr + ", control:{controlId:'scanner-detail'}}");
        // Without an imageUrl a default image address is filled in.
        eq(screen(NearbyNoCategoriesButton.class, "NearbyNoCategoriesButton', initNavigationBarTitle:'N', dataSource:'d'"),
                "{imageUrl:'http://assets.example/temp/app.png'}");
        // searchType 'web' links 'web-item', where 'business' linked 'nearby-item'.
        eq(screen(SearchButton.class, "SearchButton', searchType:'web'"), "{control:{controlId:'web-item'}}");
    }

    @Test
    public void contactAndSharingButtons() {
        String email = "emailAddress:'a@b', emailFieldId:'<e>', textFieldId:'<t>', text:'hi'";
        // textFieldId and text are read into emailTextFieldId and emailText, and the field ids
        // lose their brackets. 'SendEmailButton' yields the same class.
        eq(p(EmailButton.class, email), "{emailAddress:'a@b', emailFieldId:'e', emailTextFieldId:'t', emailText:'hi'}");
        eq(p(EmailButton.class, "controlType:'SendEmailButton', " + email), "{emailAddress:'a@b'}");
        eq(p(CallButton.class, "phoneNumber:'1', phoneFieldId:'<p>'"), "{phoneNumber:'1', phoneFieldId:'p'}");
        // 'SendTextButton' yields SendSMSButton, with text read into messageText.
        eq(p(SendSMSButton.class, "controlType:'SendTextButton', phoneFieldId:'<p>', text:'m', textFieldId:'<t>'"),
                "{phoneFieldId:'p', messageText:'m', messageTextFieldId:'t'}");
        eq(p(AddToContactsButton.class, "nameFieldId:'<n>', companyFieldId:'<c>', homePageFieldId:'<h>'"),
                "{nameFieldId:'n', companyFieldId:'c', homePageFieldId:'h'}");
        // Both post buttons read text into postText.
        eq(p(PostFacebookButton.class, "textFieldId:'<t>', text:'x'"), "{textFieldId:'t', postText:'x'}");
        eq(p(PostTwitterButton.class, "imageUrl:'i', text:'x'"), "{imageUrl:'i', postText:'x'}");
        String photo = "emailAddress:'a', subject:'s'";
        eq(p(EmailPhotoButton.class, photo), "{" + photo + "}");
        // Empty strings are dropped from shareOptions, so ['x','','y'] becomes ['x','y'];
        // isAttachScreenshot becomes attachScreenshot.
        eq(p(ShareButton.class, photo + ", message:'m', shareOptions:['x','','y'],"
                + " isAttachScreenshot:1, sharePredefinedOnly:1"), "{message:'m', shareOptions:['x','y'],"
                + " attachScreenshot:true, sharePredefinedOnly:true}");
        eq(p(SelectContactButton.class, "formulaFields:['a','b']"), "{fields:['a','b']}");
    }

    @Test
    public void accountButtons() {
        // The login keys come through under the same names, and needConfirmation 1 reads as true.
        String login = "mode:'m', operationName:'o', consumerId:5";
        eq(p(LoginButton.class, login), "{" + login + "}");
        eq(p(LogoutButton.class, login + ", needConfirmation:1"), "{" + login + ", needConfirmation:true}");
        // These buttons are checked only for their class and their registration in Config.
        p(SignupButton.class, "");
        p(ForgotPasswordButton.class, "");
        p(RemoveAccountButton.class, "");
        // The store product key is read into productId.
        eq(p(SubscriptionButton.class, "googlePlayProductId:'pro'"), "{productId:'pro'}");
    }

    @Test
    public void formAndDataActions() {
        // mode becomes submitMode and command becomes customCommand, and the two flags read 1 as
        // true.
        eq(p(SubmitButton.class, "mode:'Email', ignoreValidation:1, showMessages:1, command:'c'"),
                "{submitMode:'Email', ignoreValidation:true, showMessages:true, customCommand:'c'}");
        eq(p(SubmitButton.class, ""), "{submitMode:'General'}");
        // The type 'ClearButton' yields ResetButton, while 'Clear' yields ClearButton.
        p(ResetButton.class, "controlType:'ClearButton'");
        p(ClearButton.class, "controlType:'Clear'");
        eq(p(CalculateButton.class, "calculateFields:['a','b']"), "{calculatedFieldsId:['a','b']}");
        // referControlId comes from navigationPath.controlId. Config's list of navigation buttons
        // then holds just this button, serialized identically.
        JsonObject nav = p(NavigationButton.class, "navigationPath:{controlId:'p'}");
        eq(nav, "{referControlId:'p'}");
        assertEquals(JsonParser.parseString("[" + nav + "]"), gson.toJsonTree(config.getNavigationButtons()));
        eq(p(GetDirectionsButton.class, "locationFieldId:'<l>'"), "{locationFieldId:'<l>'}");
        p(AddToFavoritesButton.class, "");
        p(SelectButton.class, "");
        p(AddToCartButton.class, "");
        eq(p(DataPreloadButton.class, "dataSourceId:4"), "{dataSourceId:4}");
        // 'DataUploadButton' yields FileUploadInput.
        eq(p(FileUploadInput.class, "controlType:'DataUploadButton', dataSourceId:4"), "{dataSourceId:4}");
        eq(p(TrackingButton.class, "trackingInterval:30, dataSourceId:2"), "{trackingInterval:30, dataSourceId:2}");
        eq(p(StopTrackingButton.class, "dataSourceId:2"), "{dataSourceId:2}");
    }
}
