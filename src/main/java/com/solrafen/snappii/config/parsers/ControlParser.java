/*
 * Builds a Control object from one JSON control description and records it, along with any helper
 * controls it needs, in the shared Config. parse first fills a generic SnappiiButton with the keys
 * most control types share: frame, image or text style, id, theme, enable and show formulas,
 * titles and font. It then branches on the "controlType" string to build the specific control from
 * that base, hand it to another parser, or create a full-screen target that keeps the configured
 * id while the button that opens it gets a fresh guid. After the branch it attaches layout
 * constraints, registers the result, adds text-input validations and sets the sharing and
 * auto-move flags. Config is the only state the methods share: parse adds fonts, controls, dynamic
 * controls, navigation buttons and default form ids to it, and reads controls registered under
 * fixed ids from it.
 */
package com.solrafen.snappii.config.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrafen.snappii.config.Config;
import com.solrafen.snappii.config.FieldId;
import com.solrafen.snappii.config.HelpMessageMode;
import com.solrafen.snappii.config.SnappiiPageExtendedParser;
import com.solrafen.snappii.config.controls.AdSettings;
import com.solrafen.snappii.config.controls.AddToCartButton;
import com.solrafen.snappii.config.controls.AddToContactsButton;
import com.solrafen.snappii.config.controls.AddToFavoritesButton;
import com.solrafen.snappii.config.controls.AddressInput;
import com.solrafen.snappii.config.controls.AdvancedLabel;
import com.solrafen.snappii.config.controls.AudioInput;
import com.solrafen.snappii.config.controls.AudioPlayer;
import com.solrafen.snappii.config.controls.BooleanInput;
import com.solrafen.snappii.config.controls.BrowserButton;
import com.solrafen.snappii.config.controls.CalculateButton;
import com.solrafen.snappii.config.controls.CalculatedField;
import com.solrafen.snappii.config.controls.CallButton;
import com.solrafen.snappii.config.controls.CardInput;
import com.solrafen.snappii.config.controls.ChartControl;
import com.solrafen.snappii.config.controls.ClearButton;
import com.solrafen.snappii.config.controls.CodeInput;
import com.solrafen.snappii.config.controls.Control;
import com.solrafen.snappii.config.controls.ControlType;
import com.solrafen.snappii.config.controls.CountInput;
import com.solrafen.snappii.config.controls.CustomButton;
import com.solrafen.snappii.config.controls.DSCalculatedField;
import com.solrafen.snappii.config.controls.DataPreloadButton;
import com.solrafen.snappii.config.controls.DataType;
import com.solrafen.snappii.config.controls.DatetimeInput;
import com.solrafen.snappii.config.controls.DocumentUploadInput;
import com.solrafen.snappii.config.controls.DrawingButton;
import com.solrafen.snappii.config.controls.DrawingInput;
import com.solrafen.snappii.config.controls.EmailButton;
import com.solrafen.snappii.config.controls.EmailPhotoButton;
import com.solrafen.snappii.config.controls.FileUploadInput;
import com.solrafen.snappii.config.controls.ForgotPasswordButton;
import com.solrafen.snappii.config.controls.FormInput;
import com.solrafen.snappii.config.controls.Formula;
import com.solrafen.snappii.config.controls.GetDirectionsButton;
import com.solrafen.snappii.config.controls.Image;
import com.solrafen.snappii.config.controls.ImageScaleType;
import com.solrafen.snappii.config.controls.Instructions;
import com.solrafen.snappii.config.controls.Label;
import com.solrafen.snappii.config.controls.LocationInput;
import com.solrafen.snappii.config.controls.LoginButton;
import com.solrafen.snappii.config.controls.LoginControl;
import com.solrafen.snappii.config.controls.LogoutButton;
import com.solrafen.snappii.config.controls.MapNearbyControl;
import com.solrafen.snappii.config.controls.MultiTabControl;
import com.solrafen.snappii.config.controls.MultilineEntryInput;
import com.solrafen.snappii.config.controls.MultipleChoiceList;
import com.solrafen.snappii.config.controls.MultiplePhotoInput;
import com.solrafen.snappii.config.controls.NavigationButton;
import com.solrafen.snappii.config.controls.NearbyButton;
import com.solrafen.snappii.config.controls.NearbyNoCategoriesButton;
import com.solrafen.snappii.config.controls.PDFButton;
import com.solrafen.snappii.config.controls.PDFViewerControl;
import com.solrafen.snappii.config.controls.PdfFormControl;
import com.solrafen.snappii.config.controls.PhotoInput;
import com.solrafen.snappii.config.controls.PostFacebookButton;
import com.solrafen.snappii.config.controls.PostTwitterButton;
import com.solrafen.snappii.config.controls.QRCodeButton;
import com.solrafen.snappii.config.controls.QRScannerButton;
import com.solrafen.snappii.config.controls.RSSReaderButton;
import com.solrafen.snappii.config.controls.RadioGroup;
import com.solrafen.snappii.config.controls.RadioInput;
import com.solrafen.snappii.config.controls.RecordQuality;
import com.solrafen.snappii.config.controls.ReminderButton;
import com.solrafen.snappii.config.controls.RemoveAccountButton;
import com.solrafen.snappii.config.controls.ResetButton;
import com.solrafen.snappii.config.controls.SearchButton;
import com.solrafen.snappii.config.controls.SectionBreaker;
import com.solrafen.snappii.config.controls.SelectButton;
import com.solrafen.snappii.config.controls.SelectContactButton;
import com.solrafen.snappii.config.controls.SendSMSButton;
import com.solrafen.snappii.config.controls.ShareButton;
import com.solrafen.snappii.config.controls.SignUpControl;
import com.solrafen.snappii.config.controls.SignupButton;
import com.solrafen.snappii.config.controls.SnappiiButton;
import com.solrafen.snappii.config.controls.SnappiiFrame;
import com.solrafen.snappii.config.controls.SnappiiPage;
import com.solrafen.snappii.config.controls.StopTrackingButton;
import com.solrafen.snappii.config.controls.SubmitButton;
import com.solrafen.snappii.config.controls.SubscriptionButton;
import com.solrafen.snappii.config.controls.TableInput;
import com.solrafen.snappii.config.controls.TextInput;
import com.solrafen.snappii.config.controls.TrackingButton;
import com.solrafen.snappii.config.controls.UniversalForm;
import com.solrafen.snappii.config.controls.UniversalFormControl;
import com.solrafen.snappii.config.controls.VideoButton;
import com.solrafen.snappii.config.controls.VideoInput;
import com.solrafen.snappii.config.controls.VideoPlayer;
import com.solrafen.snappii.config.controls.dynamic.AdvancedAddressList;
import com.solrafen.snappii.config.controls.dynamic.AdvancedAddressListWrapper;
import com.solrafen.snappii.config.controls.dynamic.AdvancedCardList;
import com.solrafen.snappii.config.controls.dynamic.AdvancedCardListWrapper;
import com.solrafen.snappii.config.controls.dynamic.RSSItemControl;
import com.solrafen.snappii.config.themes.ButtonTheme;
import com.solrafen.snappii.config.themes.TextLabelTheme;
import com.solrafen.snappii.ui.validation.Validation;
import com.solrafen.snappii.ui.validation.ValidationsFactory;
import com.solrafen.snappii.ui.view.Constraint;
import com.solrafen.snappii.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Holds only static methods and no fields; every piece of state it touches arrives through the
 * Config argument, so two calls with the same JSON differ only by what that object already holds.
 */
public class ControlParser {

    /**
     * Returns the built control or throws IllegalArgumentException. The input must carry a string
     * "controlType". A missing key or a value of the wrong JSON kind in any required read below
     * raises an exception, which the final catch turns into an IllegalArgumentException naming the
     * control. The returned object is the one registered at the end; for the full-screen types
     * that is the opening button, not the target control.
     */
    public static Control parse(JsonObject jsonControl, Gson gson, Config config) {
        // Set by every branch of the type chain below. An unknown controlType falls through to the
        // last else and yields the plain base button, so no input leaves it unassigned.
        SnappiiButton element;
        try {
            // The base button gathers the settings common to all types. Most branches construct
            // their specific control from it, while the Gson-built controls near the end of the
            // chain do not use it.
            SnappiiButton snappiiButton = new SnappiiButton();
            snappiiButton.setAdSettings(AdSettings.parse(jsonControl));

            // Frame and pdfFrame are read only when present. A value that is not a JSON object
            // makes getAsJsonObject throw, which ends up as the wrapped IllegalArgumentException.
            if (jsonControl.get("frame") != null) {
                snappiiButton.setFrame(getFrameFromObj(jsonControl.get("frame").getAsJsonObject()));
            }


            if (jsonControl.get("pdfFrame") != null) {
                snappiiButton.setPdfFrame(getFrameFromObj(jsonControl.get("pdfFrame").getAsJsonObject()));
            }

            JsonElement imageUrl = jsonControl.get("imageUrl");
            // Image style is assumed first and switched to text style when imageUrl is absent or
            // blank. "  " or "" gives BUTTON_TEXT, while "a.png" gives BUTTON_IMAGE with that URL.
            // Branches that later set their own control type override this.
            snappiiButton.setControlType(ControlType.BUTTON_IMAGE);
            if (imageUrl != null && StringUtils.isNotBlank(imageUrl.getAsString()))
                snappiiButton.setImageUrl(imageUrl.getAsString());
            else {
                snappiiButton.setControlType(ControlType.BUTTON_TEXT);
            }

            // The id is taken from the JSON element as given. Branches that make a full-screen
            // target read it back through getControlId before replacing it with a guid.
            snappiiButton.setControlIdFromJson(jsonControl.get("controlId"));

            JsonElement tableInputId = jsonControl.get("tableInputId");
            // The literal "_dontuse_" is handled like an absent key, so the table input id stays
            // unset for it.
            if (tableInputId != null && !"_dontuse_".equals(tableInputId.getAsString())) {
                snappiiButton.setTableInputId(tableInputId.getAsString());
            }

            // The one key every control must have. Its value picks the branch below and is also
            // stored on the base button.
            String controlTypeFromConfig = jsonControl.get("controlType").getAsString();
            snappiiButton.setControlTypeConfig(controlTypeFromConfig);

            // Stays empty when the key is absent. Only the ChartButton and ReminderButton branches
            // read it, and there an empty value takes their final else path: a button that opens a
            // full-screen control.
            String frameType = "";
            if (jsonControl.has("frameType")) {
                frameType = jsonControl.get("frameType").getAsString();
            }

            // linkedLabelId links the button to a label by id. The Label branch separately reads
            // linkedButtonId for labels that belong to a button.
            if (jsonControl.has("linkedLabelId")) {
                snappiiButton.setLinkedControlId(jsonControl.get("linkedLabelId").getAsString());
            }

            snappiiButton.setTheme(ButtonTheme.parseFromJson(jsonControl, config));

            // Every element read here is null when its key is missing. Each branch uses only the
            // subset it needs and checks for null only where the key is optional.
            JsonElement emailAddressObj = jsonControl.get("emailAddress");
            JsonElement emailFieldIdObj = jsonControl.get("emailFieldId");
            JsonElement textFieldIdObj = jsonControl.get("textFieldId");
            JsonElement textObj = jsonControl.get("text");
            JsonElement urlFieldIdObj = jsonControl.get("urlFieldId");
            JsonElement mediaFieldIdObj = jsonControl.get("mediaFieldId");
            JsonElement thumbnailFieldIdObj = jsonControl.get("thumbnailFieldId");
            JsonElement dataSourceIdObj = jsonControl.get("dataSourceId");
            JsonElement urlObj = jsonControl.get("url");
            JsonElement mediaUrlObj = jsonControl.get("mediaUrl");
            JsonElement thumbnailUrlObj = jsonControl.get("thumbnailUrl");
            JsonElement imageFieldIdObj = jsonControl.get("imageFieldId");
            JsonElement isSharingEnabledObj = jsonControl.get("isSharingEnabled");
            JsonElement modeObj = jsonControl.get("mode");
            JsonElement operationNameObj = jsonControl.get("operationName");
            JsonElement consumerIdObj = jsonControl.get("consumerId");
            JsonElement typeObj = jsonControl.get("type");
            JsonElement initNavigationBarTitle = jsonControl.get("initNavigationBarTitle");
            JsonElement locationFieldIdObj = jsonControl.get("locationFieldId");
            JsonElement tabIdObj = jsonControl.get("tabId");
            JsonElement tabTypeObj = jsonControl.get("tabType");
            JsonElement scrollableObj = jsonControl.get("scrollable");
            JsonElement nameObj = jsonControl.get("name");
            JsonElement fieldIdObj = jsonControl.get("fieldId");
            JsonElement placeHolderObj = jsonControl.get("placeHolder");
            JsonElement autoMoveIfHiddenObj = jsonControl.get("autoMoveOtherControlToFillSpace");

            // Each formula is null unless its flag key is "1". They are set on the base button
            // here and passed again to the Gson-built controls, which are not made from the base
            // button.
            Formula enablingFormula = parseEnableDisableFormula(jsonControl);
            Formula viewingFormula = parseShowHideFormula(jsonControl);
            snappiiButton.setEnablingFormula(enablingFormula);
            snappiiButton.setViewingFormula(viewingFormula);

            if (nameObj != null) {
                snappiiButton.setName(nameObj.getAsString());
            }

            JsonElement formViewObj = jsonControl.get("formView");
            JsonElement showMessages = jsonControl.get("showMessages");
            JsonElement subjectObj = jsonControl.get("subject");
            JsonElement phoneNumberObj = jsonControl.get("phoneNumber");
            JsonElement phoneFieldIdObj = jsonControl.get("phoneFieldId");
            JsonElement addressFieldIdObj = jsonControl.get("addressFieldId");
            JsonElement codeImageFieldIdObj = jsonControl.get("codeImageFieldId");
            JsonElement codeDataFieldIdObj = jsonControl.get("codeDataFieldId");
            JsonElement imageParameterNameObj = jsonControl.get("imageParameterName");
            JsonElement scannerCameraObj = jsonControl.get("camera");
            JsonElement titleObj = jsonControl.get("title");

            // title becomes the button label. For the navigation title, initNavigationBarTitle
            // takes precedence: {"title":"Menu","initNavigationBarTitle":"Main"} gives label
            // "Menu" and title "Main", while with only title both are "Menu".
            if (titleObj != null) {
                snappiiButton.setLabel(titleObj.getAsString());
            }

            if (initNavigationBarTitle != null) {
                snappiiButton.setTitle(initNavigationBarTitle.getAsString());
            } else if (titleObj != null) {
                snappiiButton.setTitle(titleObj.getAsString());
            }
            JsonElement customFont = jsonControl.get("customFont");
            // The font name is recorded on the button and added to the config's fonts, so every
            // font referenced by a control is collected while parsing.
            if (customFont != null) {
                String fontName = customFont.getAsString();
                snappiiButton.setCustomFontName(fontName);
                config.addFont(fontName);
            }

            // The chain compares the exact, case-sensitive type string. Some types accept two
            // spellings, such as EmailButton and SendEmailButton, or VideoButton and Video.
            if ("DataPreloadButton".equals(controlTypeFromConfig)) {
                element = new DataPreloadButton(snappiiButton, jsonControl, config);

            } else if (controlTypeFromConfig.equals("EmailButton") || controlTypeFromConfig.equals("SendEmailButton")) {
                EmailButton emailButton = new EmailButton(snappiiButton);
                if (emailAddressObj != null) {
                    emailButton.setEmailAddress(emailAddressObj.getAsString());
                }
                if (emailFieldIdObj != null) {
                    // Field ids arrive in angle brackets and every '<' and '>' is removed, so
                    // "<email>" becomes "email" and "<a><b>" becomes "ab". The same stripping
                    // recurs in later branches that store field ids as plain strings.
                    emailButton.setEmailFieldId(emailFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                if (textFieldIdObj != null) {
                    emailButton.setEmailTextFieldId(textFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                if (textObj != null) {
                    emailButton.setEmailText(textObj.getAsString());
                }
                element = emailButton;
            } else if (controlTypeFromConfig.equals("VideoButton") || controlTypeFromConfig.equals("Video")) {

                // The full-screen control takes over the configured id; the button that opens it gets a new one.
                VideoButton videoButton = new VideoButton(snappiiButton.getControlId());
                snappiiButton.setControlId(Utils.guid());
                videoButton.setControlType(ControlType.FULL_SCREEN);
                JsonElement youTubeUrl = jsonControl.get("YouTubeUrl");
                if (youTubeUrl != null) {
                    videoButton.setVideoUrl(youTubeUrl.getAsString());
                }

                // Here the URL field id is parsed with FieldId.parseFromJson, whereas
                // BrowserButton stores its urlFieldId as a bracket-stripped string.
                if (urlFieldIdObj != null)
                    videoButton.setUrlFieldId(FieldId.parseFromJson(urlFieldIdObj));


                // The full-screen target is registered here because only the returned element, in
                // this case the opening button, is registered at the end of parse.
                config.addControlToControlMap(videoButton);
                snappiiButton.setControl(videoButton);
                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("Label")) {
                Label label = new Label(snappiiButton);
                // color and fontSize are required for labels. A missing key fails the whole
                // control through the catch below.
                label.setColor(ColorParser.jsonToColor(jsonControl.get("color").getAsJsonObject()));
                label.setFontSize(jsonControl.get("fontSize").getAsDouble());
                if (null != textObj) {
                    String text = textObj.getAsString();
                    // The first pass treats any text holding both '<' and '>' as a field
                    // reference. The block below clears that field id before it decides, so the
                    // later block decides the outcome.
                    if (text.contains("<") && text.contains(">")) {
                        label.setTextFieldId(FieldId.parseFromJson(textObj));
                    } else {
                        label.setText(text);
                    }
                }
                JsonElement textAlignment = jsonControl.get("textAlignment");
                if (textAlignment != null) {
                    label.setTextAlignment(textAlignment.getAsString());
                }
                JsonElement verticalAlign = jsonControl.get("verticalAlign");
                if (verticalAlign != null) {
                    label.setVerticalAlign(verticalAlign.getAsString());
                }
                // Second pass, which decides between text and a field binding. An explicit
                // textFieldId wins, and the text is still kept. Otherwise the text is a field
                // reference only when the whole string is one bracketed token. "<price>" binds the
                // field unless useDataSource is "0", in which case "<price>" is shown literally.
                // "Total <price>" and "<a><b>" fail the full match and are shown as text.
                String text = "";
                if (textObj != null) {
                    text = textObj.getAsString();
                }
                label.setTextFieldId(null);
                if (textFieldIdObj != null) {
                    label.setTextFieldId(FieldId.parseFromJson(textFieldIdObj));
                    label.setText(text);
                } else if (Pattern.compile("<([^<>]*)>").matcher(text).matches()) {
                    JsonElement useDataSource = jsonControl.get("useDataSource");
                    if (useDataSource == null || !"0".equals(useDataSource.getAsString())) {
                        label.setTextFieldId(FieldId.parseFromJson(textObj));
                    } else {
                        label.setText(text);
                    }
                } else {
                    label.setText(text);
                }
                if (dataSourceIdObj != null) {
                    // A non-numeric id such as "abc" makes getAsInt throw NumberFormatException.
                    // It is logged and skipped, so the label is still built without a data source
                    // id.
                    try {
                        label.setDataSourceId(dataSourceIdObj.getAsInt());
                    } catch (NumberFormatException ex) {
                        Timber.e(ex);
                    }
                }

                if (jsonControl.has("forButton")) {
                    // forButton must be an integer. Only 1 marks the label as belonging to a
                    // button, and only then is linkedButtonId read.
                    boolean isForButton = jsonControl.get("forButton").getAsInt() == 1;
                    label.setForButton(isForButton);
                    if (isForButton && jsonControl.has("linkedButtonId")) {
                        label.setLinkedControlId(jsonControl.get("linkedButtonId").getAsString());
                    }
                }
                element = label;
            } else if (controlTypeFromConfig.equals("Image")) {
                Image image = new Image(snappiiButton);

                if (urlObj != null) {
                    String urlStr = urlObj.getAsString();

                    // A url holding both brackets is a field reference; anything else is a fixed
                    // image URL. A separate imageFieldId key, read next, replaces any field id
                    // taken from url.
                    if (urlStr.contains("<") && urlStr.contains(">")) {
                        image.setImageFieldId(FieldId.fromString(urlStr));
                    } else {
                        image.setImageUrl(urlStr);
                    }
                }

                if (imageFieldIdObj != null) {
                    image.setImageFieldId(FieldId.parseFromJson(imageFieldIdObj));
                }

                // keepImageRatio is read as an integer; 1 keeps the original ratio and any other
                // value does not.
                if (jsonControl.has("keepImageRatio")) {
                    image.setKeepOriginalRatio(jsonControl.get("keepImageRatio").getAsInt() == 1);
                }
                image.setImageScaleType(ImageScaleType.parseFromJson(jsonControl));
                element = image;
            } else if ("AudioPlayer".equals(controlTypeFromConfig)) {
                AudioPlayer audioPlayer = new AudioPlayer(snappiiButton, jsonControl);

                if (mediaFieldIdObj != null) {
                    audioPlayer.setMediaFieldId(mediaFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                if (mediaUrlObj != null) {
                    audioPlayer.setMediaUrl(mediaUrlObj.getAsString());
                }
                element = audioPlayer;
            } else if ("VideoPlayer".equals(controlTypeFromConfig)) {
                // Media and thumbnail each accept a bracket-stripped field id and a fixed URL, and
                // both are stored when both keys are present.
                VideoPlayer videoPlayer = new VideoPlayer(snappiiButton);

                if (mediaFieldIdObj != null) {
                    videoPlayer.setMediaFieldId(mediaFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                if (mediaUrlObj != null) {
                    videoPlayer.setMediaUrl(mediaUrlObj.getAsString());
                }

                if (thumbnailFieldIdObj != null) {
                    videoPlayer.setThumbnailFieldId(thumbnailFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                if (thumbnailUrlObj != null) {
                    videoPlayer.setThumbnailUrl(thumbnailUrlObj.getAsString());
                }
                element = videoPlayer;
            } else if (controlTypeFromConfig.equals("LoginButton")) {
                LoginButton loginButton = new LoginButton(snappiiButton);

                if (modeObj != null) {
                    loginButton.setMode(modeObj.getAsString());
                }

                if (operationNameObj != null) {
                    loginButton.setOperationName(operationNameObj.getAsString());
                }

                if (consumerIdObj != null) {
                    // consumerId must be an integer; a non-numeric string ends the parse through
                    // the catch.
                    loginButton.setConsumerId(consumerIdObj.getAsInt());
                }

                element = loginButton;
            } else if (controlTypeFromConfig.equals("SignupButton")) {
                element = new SignupButton(snappiiButton);
            } else if (controlTypeFromConfig.equals("BrowserButton")) {
                BrowserButton browserButton;
                // Type "view" embeds the browser in the page as a frame and returns it directly.
                // Any other type, or none, makes a full-screen browser that keeps the configured
                // id, while the returned button gets a new guid and opens it. The settings below
                // go to the browser object in both cases.
                if (typeObj != null && "view".equals(typeObj.getAsString())) {
                    browserButton = new BrowserButton(snappiiButton);
                    browserButton.setControlType(ControlType.FRAME);
                    element = browserButton;
                } else {
                    browserButton = new BrowserButton(snappiiButton.getControlId());
                    snappiiButton.setControlId(Utils.guid());
                    browserButton.setControlType(ControlType.FULL_SCREEN);
                    config.addControlToControlMap(browserButton);
                    snappiiButton.setControl(browserButton);
                    element = snappiiButton;
                }

                // These flags are on only for the integer 1. A missing key leaves the setter
                // uncalled.
                if (jsonControl.has("enableFileDownload")) {
                    browserButton.setFileDownload(jsonControl.get("enableFileDownload").getAsInt() == 1);
                }
                if (jsonControl.has("hasCookieConfirmation")) {
                    browserButton.setCookieConfirmation(jsonControl.get("hasCookieConfirmation").getAsInt() == 1);
                }
                if (urlObj != null) {
                    browserButton.setUrl(urlObj.getAsString());
                }
                JsonElement htmlObj = jsonControl.get("html");
                if (htmlObj != null) {
                    browserButton.setHtml(htmlObj.getAsString());
                }
                if (urlFieldIdObj != null) {
                    browserButton.setUrlFieldId(urlFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                JsonElement htmlFieldIdObj = jsonControl.get("htmlFieldId");
                if (htmlFieldIdObj != null) {
                    browserButton.setHtmlFieldId(htmlFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                JsonElement codeSource = jsonControl.get("codeSource");
                if (codeSource != null) {
                    browserButton.setCodeSource(codeSource.getAsString());
                }
                JsonElement zipFileUrl = jsonControl.get("zipFileUrl");
                if (zipFileUrl != null) {
                    browserButton.setZipFileUrl(zipFileUrl.getAsString());
                }
                JsonElement indexPath = jsonControl.get("indexPath");
                if (indexPath != null) {
                    browserButton.setIndexPath(indexPath.getAsString());
                }
                JsonElement newWebTab = jsonControl.get("newWebTab");
                if (newWebTab != null) {
                    // newWebTab is read as a JSON boolean, unlike the 0/1 integer flags above.
                    browserButton.setNewWebTab(newWebTab.getAsBoolean());
                }
                if (typeObj != null)
                    browserButton.setType(typeObj.getAsString());
                // Set for both browser variants, so config records that a web view is in use.
                config.setWebViewExist(true);
            } else if (controlTypeFromConfig.equals("CallButton")) {
                // Call and SMS buttons take a fixed phone number and a bracket-stripped phone
                // field id, and either or both may be set.
                CallButton callButton = new CallButton(snappiiButton);

                if (phoneNumberObj != null) {
                    callButton.setPhoneNumber(phoneNumberObj.getAsString());
                }

                if (phoneFieldIdObj != null) {
                    callButton.setPhoneFieldId(phoneFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                element = callButton;
            } else if (controlTypeFromConfig.equals("SendTextButton")) {
                SendSMSButton sendButton = new SendSMSButton(snappiiButton);

                if (phoneNumberObj != null) {
                    sendButton.setPhoneNumber(phoneNumberObj.getAsString());
                }

                if (phoneFieldIdObj != null) {
                    sendButton.setPhoneFieldId(phoneFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                if (textObj != null) {
                    sendButton.setMessageText(textObj.getAsString());
                }

                if (textFieldIdObj != null) {
                    sendButton.setMessageTextFieldId(textFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                element = sendButton;
            } else if (controlTypeFromConfig.equals("AddToContactsButton")) {
                // Each contact detail is an optional field id stored without brackets; this branch
                // reads no fixed values.
                AddToContactsButton addToContactsButton = new AddToContactsButton(snappiiButton);


                JsonElement nameFieldIdObj = jsonControl.get("nameFieldId");
                if (nameFieldIdObj != null) {
                    addToContactsButton.setNameFieldId(nameFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                if (addressFieldIdObj != null) {
                    addToContactsButton.setAddressFieldId(addressFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                if (phoneFieldIdObj != null) {
                    addToContactsButton.setPhoneFieldId(phoneFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                if (emailFieldIdObj != null) {
                    addToContactsButton.setEmailFieldId(emailFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                JsonElement companyFieldIdObj = jsonControl.get("companyFieldId");
                if (companyFieldIdObj != null) {
                    addToContactsButton.setCompanyFieldId(companyFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                JsonElement homePageFieldIdObj = jsonControl.get("homePageFieldId");
                if (homePageFieldIdObj != null) {
                    addToContactsButton.setHomePageFieldId(homePageFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }
                element = addToContactsButton;
            } else if (controlTypeFromConfig.equals("PostFacebookButton")) {
                PostFacebookButton postFacebookButton = new PostFacebookButton(snappiiButton);

                if (textFieldIdObj != null) {
                    postFacebookButton.setTextFieldId(textFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                if (textObj != null) {
                    postFacebookButton.setPostText(textObj.getAsString());
                }
                element = postFacebookButton;
            } else if (controlTypeFromConfig.equals("PostTwitterButton")) {
                PostTwitterButton postTwitterButton = new PostTwitterButton(snappiiButton);
                postTwitterButton.setImageUrl(imageUrl.getAsString());
                if (textFieldIdObj != null) {
                    postTwitterButton.setTextFieldId(textFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                if (textObj != null) {
                    postTwitterButton.setPostText(textObj.getAsString());
                }
                element = postTwitterButton;
            } else if (controlTypeFromConfig.equals("MapButton")) {
                // The location field id is passed as the raw string with its brackets, and the
                // title may be null. NearbyParser builds the map control from the base button
                // using the configured id.
                String locationFieldId = locationFieldIdObj != null ? locationFieldIdObj.getAsString() : null;

                String title = initNavigationBarTitle != null ? initNavigationBarTitle.getAsString() : null;

                // The map control takes the button's configured id and the button gets a new guid.
                MapNearbyControl nearbyControl = NearbyParser.parse(jsonControl, snappiiButton, snappiiButton.getControlId(), title, locationFieldId, config);
                snappiiButton.setControlId(Utils.guid());
                config.addControlToControlMap(nearbyControl);
                snappiiButton.setControl(nearbyControl);
                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("RSSReaderButton")) {
                // Same id swap as the video button. initNavigationBarTitle is required here and
                // becomes the title of both the reader and the button.
                RSSReaderButton rssButton = new RSSReaderButton(snappiiButton.getControlId());
                snappiiButton.setControlId(Utils.guid());
                rssButton.setControlType(ControlType.FULL_SCREEN);
                rssButton.setTitle(initNavigationBarTitle.getAsString());
                snappiiButton.setTitle(initNavigationBarTitle.getAsString());
                if (tabIdObj != null) {
                    rssButton.setTabId(tabIdObj.getAsString());
                }

                if (tabTypeObj != null) {
                    rssButton.setTabType(tabTypeObj.getAsString());
                }

                if (urlFieldIdObj != null) {
                    rssButton.setUrlFieldId(FieldId.parseFromJson(urlFieldIdObj));
                }

                if (urlObj != null) {
                    rssButton.setUrl(urlObj.getAsString());
                }

                // Each RSS button registers an item control as a dynamic control under the same
                // fixed id "rss-item-control".
                RSSItemControl rssControl = new RSSItemControl("rss-item-control");
                rssControl.setControlType(ControlType.FULL_SCREEN);
                config.addDynamicControl("rss-item-control", rssControl);


                config.addControlToControlMap(rssButton);
                snappiiButton.setControl(rssButton);
                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("TextInput")) {
                TextInput textInput = new TextInput(snappiiButton, jsonControl);

                // scrollable is required. Only the string "1" enables scrolling; any other value
                // disables it.
                textInput.setScrollable("1".equals(scrollableObj.getAsString()));


                if (nameObj != null) {
                    textInput.setName(nameObj.getAsString());
                }
                if (fieldIdObj != null) {
                    textInput.setFieldId(FieldId.parseFromJson(fieldIdObj));
                }
                if (placeHolderObj != null) {
                    textInput.setPlaceHolder(placeHolderObj.getAsString());
                }
                element = textInput;
            } else if (controlTypeFromConfig.equals("CountInput")) {
                // Apart from what its constructor takes from the JSON, only the field id is set
                // here.
                CountInput countInput = new CountInput(snappiiButton, jsonControl);

                if (fieldIdObj != null) {
                    countInput.setFieldId(FieldId.parseFromJson(fieldIdObj));
                }
                element = countInput;
            } else if (controlTypeFromConfig.equals("AdvancedCardInput")) {
                // Order matters here. The card input is parsed first, then the list is built from
                // it, then a wrapper around both is made; list and wrapper are each added to
                // config as dynamic controls. The input then stores the wrapper's id as its list
                // control id, so it refers to the wrapper rather than the list.
                CardInput cardInput = new CardInput(snappiiButton);
                cardInput.parseFromJson(jsonControl, config, gson);
                AdvancedCardList advancedCardList = new AdvancedCardList(cardInput, config);
                config.addDynamicControl(advancedCardList.getControlId(), advancedCardList);
                AdvancedCardListWrapper wrapper = new AdvancedCardListWrapper(cardInput, advancedCardList);
                config.addDynamicControl(wrapper.getControlId(), wrapper);
                cardInput.setListControlId(wrapper.getControlId());
                element = cardInput;
            } else if (controlTypeFromConfig.equals("AddressInput")) {
                // Unlike cards, the address list parses the same JSON itself, and only the wrapper
                // is registered as a dynamic control. The input keeps the wrapper's id.
                AddressInput addressInput = new AddressInput(snappiiButton);
                addressInput.parseFromJson(jsonControl, config, gson);
                AdvancedAddressList advancedAddressList = new AdvancedAddressList(addressInput);
                advancedAddressList.fromJson(jsonControl, config, gson);
                AdvancedAddressListWrapper wrapper = new AdvancedAddressListWrapper(advancedAddressList);
                config.addDynamicControl(wrapper.getControlId(), wrapper);
                addressInput.setListControlId(wrapper.getControlId());
                element = addressInput;
            } else if (controlTypeFromConfig.equals("AudioInput")) {
                AudioInput audioInput = new AudioInput(snappiiButton);
                // maxDuration and quality are required, with maxDuration read as an integer. The
                // quality text is turned into a RecordQuality by its fromString.
                audioInput.setMaxDuration(jsonControl.get("maxDuration").getAsInt());
                audioInput.setRecordQuality(RecordQuality.fromString(jsonControl.get("quality").getAsString()));
                if (mediaFieldIdObj != null) {
                    audioInput.setFieldId(FieldId.parseFromJson(mediaFieldIdObj));
                }
                element = audioInput;
            } else if (controlTypeFromConfig.equals("VideoInput")) {
                VideoInput videoInput = new VideoInput(snappiiButton);
                videoInput.setMaxDuration(jsonControl.get("maxDuration").getAsInt());
                videoInput.setRecordQuality(RecordQuality.fromString(jsonControl.get("quality").getAsString()));

                if (mediaFieldIdObj != null) {
                    videoInput.setFieldId(FieldId.parseFromJson(mediaFieldIdObj));
                }

                if (thumbnailFieldIdObj != null) {
                    videoInput.setThumbnailFieldId(thumbnailFieldIdObj.getAsString().replace("<", "").replace(">", ""));
                }

                videoInput.setImageScaleType(ImageScaleType.parseFromJson(jsonControl));

                element = videoInput;
            } else if (controlTypeFromConfig.equals("NumberCalculatedField") || controlTypeFromConfig.equals("DatetimeCalculatedField") || controlTypeFromConfig.equals("TextCalculatedField")) {
                element = new CalculatedField(snappiiButton, jsonControl, config);

            } else if (controlTypeFromConfig.equals("DSCalculatedField")) {
                element = new DSCalculatedField(snappiiButton, jsonControl, config);
            } else if (controlTypeFromConfig.equals("DatetimeInput")) {
                DatetimeInput datetimeInput = new DatetimeInput(snappiiButton, jsonControl);

                if (nameObj != null) {
                    datetimeInput.setName(nameObj.getAsString());
                }
                if (fieldIdObj != null) {
                    datetimeInput.setFieldId(FieldId.parseFromJson(fieldIdObj));
                }
                if (placeHolderObj != null) {
                    datetimeInput.setPlaceHolder(placeHolderObj.getAsString());
                }
                element = datetimeInput;
            } else if (controlTypeFromConfig.equals("DocumentUploadInput")) {
                // urlFieldId and imageFieldId are both optional and parsed as FieldId objects.
                DocumentUploadInput documentUploadInput = new DocumentUploadInput(snappiiButton);
                if (urlFieldIdObj != null) {
                    documentUploadInput.setUrlFieldId(FieldId.parseFromJson(urlFieldIdObj));
                }
                if (imageFieldIdObj != null) {
                    documentUploadInput.setImageFieldId(FieldId.parseFromJson(imageFieldIdObj));
                }
                if (jsonControl.has("cloudStorage")) {
                    documentUploadInput.setCloudStorage(jsonControl.get("cloudStorage").getAsString());
                }
                if (jsonControl.has("useForImport")) {
                    documentUploadInput.setUseForImport(jsonControl.get("useForImport").getAsBoolean());
                }

                // documentType maps case by case. "PDF" exactly gives PDF, "any" in any letter
                // case gives ANY, and anything else, including "pdf" or a missing key, gives
                // INVALID.
                String documentType = "";
                if (jsonControl.get("documentType") != null) {
                    documentType = jsonControl.get("documentType").getAsString();
                }

                if (documentType.equals("PDF")) {
                    documentUploadInput.setDocumentType(DocumentUploadInput.DocumentType.PDF);
                } else if (documentType.equalsIgnoreCase("any")) {
                    documentUploadInput.setDocumentType(DocumentUploadInput.DocumentType.ANY);
                } else {
                    documentUploadInput.setDocumentType(DocumentUploadInput.DocumentType.INVALID);
                }
                // has() is checked first so a missing key gives false instead of a failed read;
                // only the integer 1 gives true.
                documentUploadInput.setShowActionForAddedElements(jsonControl.has("showActionForAddedElements") && jsonControl.get("showActionForAddedElements").getAsInt() == 1);

                if (jsonControl.has("helpMode")) {
                    // When helpMode is present, helpMessageUrl must be present too, or the parse
                    // fails.
                    documentUploadInput.setHelpMessageMode(HelpMessageMode.fromInt(jsonControl.get("helpMode").getAsInt()));
                    documentUploadInput.setHelpMessageUrl(jsonControl.get("helpMessageUrl").getAsString());

                }

                JsonElement docUrlParameter = jsonControl.get("docUrlWebParamName");
                if (docUrlParameter != null) {
                    documentUploadInput.setParameterName(docUrlParameter.getAsString());
                }
                documentUploadInput.setImageScaleType(ImageScaleType.parseFromJson(jsonControl));
                element = documentUploadInput;
            } else if (controlTypeFromConfig.equals("EmailPhotoButton")) {
                EmailPhotoButton emailPhotoButton = new EmailPhotoButton(snappiiButton);

                // emailAddress and subject are both required for this button.
                emailPhotoButton.setEmailAddress(emailAddressObj.getAsString());
                emailPhotoButton.setSubject(subjectObj.getAsString());
                element = emailPhotoButton;
            } else if (controlTypeFromConfig.equals("PhotoInput")) {
                PhotoInput photoInput = new PhotoInput(snappiiButton);

                if (imageFieldIdObj != null) {
                    photoInput.setFieldId(FieldId.parseFromJson(imageFieldIdObj));
                }
                if (nameObj != null) {
                    photoInput.setName(nameObj.getAsString());
                }
                if (jsonControl.has("allowedImageSource")) {
                    // Only the camera and library bits of allowedImageSource survive; see
                    // parseAllowedImageSources.
                    photoInput.setAllowedActions(parseAllowedImageSources(jsonControl));
                }

                if (jsonControl.has("default")) {
                    photoInput.setDefaultValue(jsonControl.get("default").getAsString());
                }

                if (jsonControl.has("resolution")) {
                    photoInput.setResolution(jsonControl.get("resolution").getAsInt());
                }
                // allowMemos is required and read as an integer, and it is true only for 1.
                photoInput.setAllowMemos(1 == jsonControl.get("allowMemos").getAsInt());
                photoInput.setImageScaleType(ImageScaleType.parseFromJson(jsonControl));

                element = photoInput;
            } else if (controlTypeFromConfig.equals("LocationInput")) {
                LocationInput locationInput = new LocationInput(snappiiButton);

                // These four keys are required; includeMapImage is on only for "1".
                locationInput.setAddressParameterName(jsonControl.get("addressParameterName").getAsString());
                locationInput.setIncludeMapImage("1".equals(jsonControl.get("includeMapImage").getAsString()));
                locationInput.setLatitudeParameterName(jsonControl.get("latitudeParameterName").getAsString());
                locationInput.setLongitudeParameterName(jsonControl.get("longitudeParameterName").getAsString());
                JsonElement mapImageParameterName = jsonControl.get("mapImageParameterName");
                if (nameObj != null) {
                    locationInput.setName(nameObj.getAsString());
                }
                if (mapImageParameterName != null) {
                    locationInput.setMapImageParameterName(mapImageParameterName.getAsString());
                }

                if (locationFieldIdObj != null) {
                    locationInput.setLocationFieldId(FieldId.parseFromJson(locationFieldIdObj));
                }

                if (addressFieldIdObj != null) {
                    locationInput.setAddressFieldId(FieldId.parseFromJson(addressFieldIdObj));
                }

                JsonElement mapImageFieldId = jsonControl.get("mapImageFieldId");
                if (mapImageFieldId != null) {
                    locationInput.setMapImageFieldId(FieldId.parseFromJson(mapImageFieldId));
                }

                if (jsonControl.get("default") != null) {
                    // The boolean call receives whether default equals "<user.location>" exactly,
                    // and the string call then receives the raw value.
                    locationInput.setDefaultValue("<user.location>".equals(jsonControl.get("default").getAsString()));
                    locationInput.setDefaultValue(jsonControl.get("default").getAsString());
                }
                locationInput.setImageScaleType(ImageScaleType.parseFromJson(jsonControl));

                element = locationInput;
            } else if (controlTypeFromConfig.equals("BarCodeInput") || controlTypeFromConfig.equals("QRCodeInput")) {
                CodeInput codeInput = new CodeInput(snappiiButton);

                // Both types build a CodeInput, and only QRCodeInput turns on the QR flag.
                // imageParameterName is required for both.
                if (controlTypeFromConfig.equals("QRCodeInput")) {
                    codeInput.setQRCode(true);
                }
                codeInput.setParameterImageName(imageParameterNameObj.getAsString());
                if (codeDataFieldIdObj != null) {
                    codeInput.setCodeDataFieldId(FieldId.parseFromJson(codeDataFieldIdObj));
                }
                if (codeImageFieldIdObj != null) {
                    codeInput.setCodeImageFieldId(FieldId.parseFromJson(codeImageFieldIdObj));
                }
                if (nameObj != null) {
                    codeInput.setName(nameObj.getAsString());
                }

                if (scannerCameraObj != null) {
                    // Only "front" passes true to the front-camera setting; any other value passes
                    // false.
                    codeInput.setUseFrontCamera("front".equals(scannerCameraObj.getAsString()));
                }

                codeInput.setImageScaleType(ImageScaleType.parseFromJson(jsonControl));

                element = codeInput;
            } else if (controlTypeFromConfig.equals("CustomButton")) {
                CustomButton customButton = new CustomButton(snappiiButton);
                // initNavigationBarTitle is required. PagesParser then fills the button's pages
                // from the same JSON using gson and config.
                customButton.setTitle(initNavigationBarTitle.getAsString());
                PagesParser.parse(customButton, jsonControl, gson, config);

                if (jsonControl.has("availableForSubscribersOnly")) {
                    customButton.setAvailableForSubscribersOnly(jsonControl.get("availableForSubscribersOnly").getAsInt() == 1);
                }
                element = customButton;
            } else if (controlTypeFromConfig.equals("MultipleChoiceList")) {
                // Built with the JSON and config; name, field id and placeholder are then set as
                // for TextInput.
                MultipleChoiceList multipleChoiceList = new MultipleChoiceList(snappiiButton, jsonControl, config);

                if (nameObj != null) {
                    multipleChoiceList.setName(nameObj.getAsString());
                }
                if (fieldIdObj != null) {
                    multipleChoiceList.setFieldId(FieldId.parseFromJson(fieldIdObj));
                }
                if (placeHolderObj != null) {
                    multipleChoiceList.setPlaceHolder(placeHolderObj.getAsString());
                }
                element = multipleChoiceList;
            } else if (controlTypeFromConfig.equals("NearbyNoCategoriesButton")) {
                // dataSource and initNavigationBarTitle are required. The default image is used
                // only when imageUrl is missing entirely; a blank imageUrl is passed on unchanged,
                // unlike the blank check at the top.
                NearbyNoCategoriesButton nearbyButton = new NearbyNoCategoriesButton(snappiiButton.getControlId());
                snappiiButton.setControlId(Utils.guid());
                nearbyButton.setControlType(ControlType.FULL_SCREEN);


                nearbyButton.setDataSource(jsonControl.get("dataSource").getAsString());


                JsonElement searchTextObj = jsonControl.get("searchText");
                if (searchTextObj != null) {
                    nearbyButton.setSearchText(searchTextObj.getAsString());
                }
                nearbyButton.setTitle(initNavigationBarTitle.getAsString());
                snappiiButton.setTitle(initNavigationBarTitle.getAsString());

                if (imageUrl != null) {
                    nearbyButton.setImageUrl(imageUrl.getAsString());
                } else {
                    nearbyButton.setImageUrl("http://assets.example/temp/app.png");
                }
                if (titleObj != null) {
                    nearbyButton.setLabel(titleObj.getAsString());
                }
                // Attaches whatever config holds under the fixed id "nearby-item" at this moment,
                // so the result depends on what has been registered before this button is parsed.
                nearbyButton.setControl(config.getControlById("nearby-item"));
                config.addControlToControlMap(nearbyButton);
                JsonElement forceResultMatchObj = jsonControl.get("forceResultMatch");
                // forceResultMatch is stored here as the exclude-from-search setting, while
                // SearchButton stores the same key as its force-result-match value.
                if (forceResultMatchObj != null) {
                    nearbyButton.setExcludeFromSearch(forceResultMatchObj.getAsString());
                }
                snappiiButton.setControl(nearbyButton);
                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("NearbyButton")) {
                // Same pattern as NearbyNoCategoriesButton, plus tab id and tab type. The attached
                // control comes from config under the fixed id "nearby-bisiness-list".
                NearbyButton nearbyButton = new NearbyButton(snappiiButton.getControlId());
                snappiiButton.setControlId(Utils.guid());
                nearbyButton.setControlType(ControlType.FULL_SCREEN);


                nearbyButton.setDataSource(jsonControl.get("dataSource").getAsString());
                nearbyButton.setTitle(initNavigationBarTitle.getAsString());
                snappiiButton.setTitle(initNavigationBarTitle.getAsString());

                if (tabTypeObj != null) {
                    nearbyButton.setTabType(tabTypeObj.getAsString());
                }

                if (tabIdObj != null) {
                    nearbyButton.setTabId(tabIdObj.getAsString());
                }

                if (imageUrl != null) {
                    nearbyButton.setImageUrl(imageUrl.getAsString());
                } else {
                    nearbyButton.setImageUrl("http://assets.example/temp/app.png");
                }
                if (titleObj != null) {
                    nearbyButton.setLabel(titleObj.getAsString());
                }
                nearbyButton.setControl(config.getControlById("nearby-bisiness-list"));
                config.addControlToControlMap(nearbyButton);
                snappiiButton.setControl(nearbyButton);
                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("SearchButton")) {
                SearchButton searchButton = new SearchButton(snappiiButton.getControlId());
                snappiiButton.setControlId(Utils.guid());
                searchButton.setControlType(ControlType.FULL_SCREEN);
                JsonElement findDestinationTextObj = jsonControl.get("findDestinationText");
                if (findDestinationTextObj != null) {
                    searchButton.setFindDestinationText(findDestinationTextObj.getAsString());
                }

                JsonElement forceResultMatchObj = jsonControl.get("forceResultMatch");
                if (forceResultMatchObj != null) {
                    searchButton.setForceResultMatch(forceResultMatchObj.getAsString());
                }

                JsonElement searchRestrictionTextObj = jsonControl.get("searchRestrictionText");
                if (searchRestrictionTextObj != null) {
                    searchButton.setSearchRestrictionText(searchRestrictionTextObj.getAsString());
                }

                // searchType is required and is read back just below. "business" attaches the
                // "nearby-item" control and any other value attaches the "web-item" control, each
                // fetched from config.
                searchButton.setSearchType(jsonControl.get("searchType").getAsString());

                JsonElement showOnlineSwitchObj = jsonControl.get("showOnlineSwitch");
                if (showOnlineSwitchObj != null) {
                    searchButton.setShowOnlineSwitch(showOnlineSwitchObj.getAsString());
                }

                JsonElement showSearchBarObj = jsonControl.get("showSearchBar");
                if (showSearchBarObj != null) {
                    searchButton.setShowSearchBar(showSearchBarObj.getAsString());
                }

                JsonElement websiteUrlObj = jsonControl.get("websiteUrl");
                if (websiteUrlObj != null) {
                    searchButton.setWebsiteUrl(websiteUrlObj.getAsString());
                }
                if ("business".equals(searchButton.getSearchType())) {
                    searchButton.setControl(config.getControlById("nearby-item"));
                } else {
                    searchButton.setControl(config.getControlById("web-item"));
                }

                config.addControlToControlMap(searchButton);
                snappiiButton.setControl(searchButton);
                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("AdvancedListButton") || controlTypeFromConfig.equals("AdvancedGalleryButton") || controlTypeFromConfig.equals("AdvancedMapButton") || controlTypeFromConfig.equals("FormReportListButton") || controlTypeFromConfig.equals("TableSelectionInput") || controlTypeFromConfig.equals("ShoppingCartControl") || controlTypeFromConfig.equals("CalendarButton")) {

                // These seven types are handed to AdvancedControlParser, which receives the base
                // button and returns the finished element.
                element = AdvancedControlParser.parse(controlTypeFromConfig, jsonControl, snappiiButton, gson, config);

            } else if (controlTypeFromConfig.equals("QRScannerButton")) {
                QRScannerButton qrScannerButton = new QRScannerButton(snappiiButton.getControlId());
                snappiiButton.setControlId(Utils.guid());
                qrScannerButton.setControlType(ControlType.FULL_SCREEN);
                // The three flags are required and each is true only for "1". The detail control
                // comes from config under the fixed id "scanner-detail".
                qrScannerButton.setLoadQRCodeList("1".equals(jsonControl.get("loadQRCodeList").getAsString()));
                qrScannerButton.setShowScanButton("1".equals(jsonControl.get("showScanButton").getAsString()));
                qrScannerButton.setNotShowActions("1".equals(jsonControl.get("notShowActions").getAsString()));
                qrScannerButton.setControl(config.getControlById("scanner-detail"));

                if (scannerCameraObj != null) {
                    qrScannerButton.setUseFrontCamera("front".equals(scannerCameraObj.getAsString()));
                }
                config.addControlToControlMap(qrScannerButton);
                snappiiButton.setControl(qrScannerButton);

                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("QRCodeButton")) {
                QRCodeButton qrCodeButton = new QRCodeButton(snappiiButton);

                // qrCodeContent and qrCodeImageUrl are required. Like the scanner, it attaches the
                // "scanner-detail" control from config, but it returns the button itself with no
                // id swap.
                qrCodeButton.setQrCodeContent(jsonControl.get("qrCodeContent").getAsString());
                qrCodeButton.setQrCodeImageUrl(jsonControl.get("qrCodeImageUrl").getAsString());
                qrCodeButton.setControl(config.getControlById("scanner-detail"));
                element = qrCodeButton;
            } else if (controlTypeFromConfig.equals("DrawingButton")) {
                // A bare full-screen target with the usual id swap and no settings of its own.
                DrawingButton drawingButton = new DrawingButton(snappiiButton.getControlId());
                snappiiButton.setControlId(Utils.guid());
                drawingButton.setControlType(ControlType.FULL_SCREEN);
                config.addControlToControlMap(drawingButton);
                snappiiButton.setControl(drawingButton);

                element = snappiiButton;
            } else if (controlTypeFromConfig.equals("DrawingInput")) {
                DrawingInput drawingInput = new DrawingInput(snappiiButton);
                // name is required here, whereas most other inputs treat it as optional.
                drawingInput.setName(nameObj.getAsString());
                if (imageFieldIdObj != null) {
                    drawingInput.setFieldId(FieldId.parseFromJson(imageFieldIdObj));
                }
                if (jsonControl.has("default")) {
                    drawingInput.setDefaultValue(jsonControl.get("default").getAsString());
                }
                drawingInput.setImageScaleType(ImageScaleType.parseFromJson(jsonControl));

                element = drawingInput;
            } else if (controlTypeFromConfig.equals("CalculatorButton")) {
                // A calculator is a universal form with the calculator flag set. formView must be
                // a JSON object, and its parsed controls become the form's only page; a formView
                // with three controls yields one SnappiiPage holding those three.
                UniversalFormControl calculator = new UniversalFormControl(snappiiButton);
                calculator.setCalculator(true);
                JsonObject formView = formViewObj.getAsJsonObject();

                if (formView.has("initNavigationBarTitle")) {
                    calculator.setTitle(formView.get("initNavigationBarTitle").getAsString());
                }

                List<Control> controls = PagesParser.parseControls(formView, gson, config);
                ArrayList<SnappiiPage> pages = new ArrayList<SnappiiPage>();
                SnappiiPage defaultPage = new SnappiiPage();
                defaultPage.setControls(controls);
                pages.add(defaultPage);
                calculator.setPages(pages);


                element = calculator;
            } else if (controlTypeFromConfig.equals("TableInput")) {
                // After its own parse, the control type is forced to FRAME and name is required.
                TableInput tableInput = new TableInput(snappiiButton);
                tableInput.parseFromJson(jsonControl, config, gson);
                tableInput.setControlType(ControlType.FRAME);
                tableInput.setName(nameObj.getAsString());
                element = tableInput;
            } else if (controlTypeFromConfig.equals("ClearButton")) {
                // The names cross over: type "ClearButton" builds a ResetButton, while type
                // "Clear" builds a ClearButton.
                element = new ResetButton(snappiiButton);
            } else if (controlTypeFromConfig.equals("Clear")) {
                element = new ClearButton(snappiiButton);
            } else if (controlTypeFromConfig.equals("TrackingButton")) {
                TrackingButton trackingButton = new TrackingButton(snappiiButton);
                // The tracking buttons read their own settings through fromJson; dataSourceId must
                // be an integer when present.
                trackingButton.fromJson(jsonControl, config);
                if (dataSourceIdObj != null) {
                    trackingButton.setDatasourceId(dataSourceIdObj.getAsInt());
                }
                element = trackingButton;

            } else if (controlTypeFromConfig.equals("StopTrackingButton")) {
                StopTrackingButton stopTrackingButton = new StopTrackingButton(snappiiButton);
                stopTrackingButton.fromJson(jsonControl, config);
                if (dataSourceIdObj != null) {
                    stopTrackingButton.setDatasourceId(dataSourceIdObj.getAsInt());
                }
                element = stopTrackingButton;
            } else if (controlTypeFromConfig.equals("ForgotPasswordButton")) {
                element = new ForgotPasswordButton(snappiiButton);
            } else if (controlTypeFromConfig.equals("BooleanInput")) {
                // BooleanInput reads its own settings from the JSON; field id and name are
                // optional.
                BooleanInput booleanInput = new BooleanInput(snappiiButton, jsonControl);

                if (fieldIdObj != null) {
                    booleanInput.setFieldId(FieldId.parseFromJson(fieldIdObj));
                }
                if (nameObj != null) {
                    booleanInput.setName(nameObj.getAsString());
                }
                element = booleanInput;
            } else if (controlTypeFromConfig.equals("LogoutButton")) {
                LogoutButton logoutButton = new LogoutButton(snappiiButton);
                if (modeObj != null) {
                    logoutButton.setMode(modeObj.getAsString());
                }
                if (jsonControl.has("needConfirmation")) {
                    // needConfirmation is true only for the integer 1. Mode, operation name and
                    // consumer id are read as for LoginButton.
                    logoutButton.setNeedConfirmation(jsonControl.get("needConfirmation").getAsInt() == 1);
                }
                if (operationNameObj != null) {
                    logoutButton.setOperationName(operationNameObj.getAsString());
                }

                if (consumerIdObj != null) {
                    logoutButton.setConsumerId(consumerIdObj.getAsInt());
                }
                element = logoutButton;
            } else if (controlTypeFromConfig.equals("RemoveAccountButton")) {
                element = new RemoveAccountButton(snappiiButton);
            } else if (controlTypeFromConfig.equals("SubmitButton")) {
                SubmitButton submit = new SubmitButton(snappiiButton);
                // Without a mode, the submit mode falls back to "General". ignoreValidation and
                // showMessages are on only for the integer 1.
                if (modeObj != null) {
                    submit.setSubmitMode(modeObj.getAsString());
                } else {
                    submit.setSubmitMode("General");
                }
                JsonElement ignoreValidation = jsonControl.get("ignoreValidation");
                if (ignoreValidation != null) {
                    submit.setIgnoreValidation(ignoreValidation.getAsInt() == 1);
                }
                if (showMessages != null) {
                    submit.setShowMessages(showMessages.getAsInt() == 1);
                }
                JsonElement command = jsonControl.get("command");
                if (command != null) {
                    submit.setCustomCommand(command.getAsString());
                }
                element = submit;
            } else if (controlTypeFromConfig.equals("PDFViewer")) {

                // Type "view" builds a full-screen PDFViewerControl that is returned directly and
                // keeps the configured id. Any other type builds a PDFButton, where icon2 becomes
                // a second image URL.
                if (typeObj != null && "view".equals(typeObj.getAsString())) {
                    PDFViewerControl viewer = new PDFViewerControl(snappiiButton);
                    viewer.setControlType(ControlType.FULL_SCREEN);

                    if (urlObj != null) {
                        viewer.setUrl(urlObj.getAsString());
                    }

                    if (fieldIdObj != null) {
                        viewer.setFieldId(FieldId.parseFromJson(fieldIdObj));
                    }
                    JsonElement icon2 = jsonControl.get("icon2");
                    if (icon2 != null) {
                        viewer.setIcon2(icon2.getAsString());
                    }
                    element = viewer;
                } else {
                    PDFButton pdfButton = new PDFButton(snappiiButton);
                    JsonElement icon2 = jsonControl.get("icon2");
                    if (icon2 != null) {
                        pdfButton.setImageUrl2(icon2.getAsString());
                    }

                    if (urlObj != null) {
                        pdfButton.setUrl(urlObj.getAsString());
                    }

                    if (fieldIdObj != null) {
                        pdfButton.setFieldId(FieldId.parseFromJson(fieldIdObj));
                    }

                    element = pdfButton;
                }

            } else if (controlTypeFromConfig.equals("UniversalFormButton") || controlTypeFromConfig.equals("FormButton")|| "SignupFormButton".equals(controlTypeFromConfig) || "LoginFormButton".equals(controlTypeFromConfig) || "PDFormButton".equals(controlTypeFromConfig)|| "PaymentFormButton".equals(controlTypeFromConfig)) {
                // FormParser builds the form for all six form types. The checks below treat the
                // result differently when it is a SignUpControl, LoginControl or PdfFormControl.
                UniversalFormControl form = FormParser.parse(controlTypeFromConfig, jsonControl, snappiiButton, gson, config);

                // Each default sign-up or login form passes its id to config, so with several
                // defaults of one kind the setter is called once per form, in parse order.
                if (form instanceof SignUpControl && form.isDefaultForm()) {
                    config.setDefaultSignUpFormId(form.getControlId());
                } else if (form instanceof LoginControl && form.isDefaultForm()) {
                    config.setDefaultLoginFormId(form.getControlId());
                }
                if ("UniversalFormButton".equals(controlTypeFromConfig)) {
                    // A form qualifies only if it is a UniversalFormButton in invisible-form mode
                    // with useAutoSubmission 1, and only while config has no auto-update form yet.
                    // The first qualifying form in parse order is therefore kept, and later ones
                    // are ignored.
                    if(form.isUseInvisibleFormMode() && jsonControl.has("useAutoSubmission") && (jsonControl.get("useAutoSubmission").getAsInt()==1) && config.getAutoUpdateFormId()==null){
                        config.setAutoUpdateFormId(form.getControlId());
                    }
                }
                if (form instanceof PdfFormControl) {
                    // A PDF form shown as a button (BUTTON_VIEW) becomes a full-screen form opened
                    // by the base button. The form keeps the configured id and is registered here,
                    // the button gets a new guid, and the formulas are cleared on the form so only
                    // the button carries them. Any other frame type turns the form itself into a
                    // full-screen control and returns it.
                    switch (form.getFrameType()) {
                        case BUTTON_VIEW:
                            snappiiButton.setControl(form);
                            snappiiButton.setControlId(Utils.guid());
                            config.addControlToControlMap(form);
                            form.setFrameType(UniversalForm.FrameType.FULLSCREEN_VIEW);
                            form.setControlType(ControlType.FULL_SCREEN);
                            form.setEnablingFormula(null);
                            form.setViewingFormula(null);
                            element = snappiiButton;
                            break;
                        default:
                            form.setFrameType(UniversalForm.FrameType.FULLSCREEN_VIEW);
                            form.setControlType(ControlType.FULL_SCREEN);
                            element = form;
                            break;
                    }
                } else {
                    element = form;
                }

            } else if (controlTypeFromConfig.equals("ShareButton")) {


                ShareButton shareButton = new ShareButton(snappiiButton);

                // emailAddress, subject, message and shareOptions are all required; a missing
                // shareOptions fails at isJsonArray.
                shareButton.setEmailAddress(emailAddressObj.getAsString());
                shareButton.setSubject(subjectObj.getAsString());

                shareButton.setMessage(jsonControl.get("message").getAsString());

                JsonElement shareOptionsObj = jsonControl.get("shareOptions");
                // A shareOptions value that is not an array is ignored. Empty strings inside the
                // array are skipped, so ["email","","sms"] adds two options.
                if (shareOptionsObj.isJsonArray()) {
                    JsonArray shareArray = shareOptionsObj.getAsJsonArray();
                    for (int i = 0; i < shareArray.size(); i++) {
                        String option = shareArray.get(i).getAsString();
                        if (option.length() > 0) {
                            shareButton.getShareOptions().add(option);
                        }
                    }
                }
                JsonElement isAttachScreenshotObj = jsonControl.get("isAttachScreenshot");
                // Both flags are false when the key is absent and true only for the integer 1.
                shareButton.setAttachScreenshot(isAttachScreenshotObj != null && isAttachScreenshotObj.getAsInt() == 1);

                JsonElement sharePredefinedOnlyObj = jsonControl.get("sharePredefinedOnly");
                shareButton.setSharePredefinedOnly(sharePredefinedOnlyObj != null && sharePredefinedOnlyObj.getAsInt() == 1);

                element = shareButton;

            } else if (controlTypeFromConfig.equals("SelectContactButton")) {
                SelectContactButton selectContactButton = new SelectContactButton(snappiiButton);
                // formulaFields, when present, must be an array and is handed to the button to
                // parse.
                if (jsonControl.get("formulaFields") != null) {
                    selectContactButton.setFieldsFromJsonArray(jsonControl.get("formulaFields").getAsJsonArray());
                }
                element = selectContactButton;
            } else if (controlTypeFromConfig.equals("SubscriptionButton")) {
                SubscriptionButton subButton = new SubscriptionButton(snappiiButton);
                JsonElement productId = jsonControl.get("googlePlayProductId");
                if (productId != null) {
                    subButton.setProductId(productId.getAsString());
                }
                element = subButton;
            } else if (controlTypeFromConfig.equals("CalculateButton")) {
                CalculateButton calculateButton = new CalculateButton(snappiiButton);
                if (jsonControl.has("calculateFields")) {
                    // Each entry of calculateFields is read as a string id and appended, in order,
                    // to the button's calculated field id list.
                    JsonArray fields = jsonControl.get("calculateFields").getAsJsonArray();
                    for (int i = 0; i < fields.size(); i++) {
                        calculateButton.getCalculatedFieldsId().add(fields.get(i).getAsString());
                    }
                }
                element = calculateButton;
            } else if (controlTypeFromConfig.equals("GetDirectionsButton")) {
                // Only the location field id is read; without it the button keeps no location
                // reference.
                GetDirectionsButton getDirectionsButton = new GetDirectionsButton(snappiiButton);
                if (locationFieldIdObj != null) {
                    getDirectionsButton.setLocationFieldId(FieldId.parseFromJson(locationFieldIdObj));
                }
                element = getDirectionsButton;
            } else if (controlTypeFromConfig.equals("NavigationButton")) {
                NavigationButton navigationButton = new NavigationButton(snappiiButton);
                JsonObject navigationPath = jsonControl.getAsJsonObject("navigationPath");
                // getAsJsonObject gives null when navigationPath is absent, which leaves the
                // referenced id unset; when present, it must contain controlId. Every navigation
                // button is also collected in config's navigation button list.
                if (navigationPath != null) {
                    navigationButton.setReferControlId(navigationPath.get("controlId").getAsString());
                }
                config.getNavigationButtons().add(navigationButton);
                element = navigationButton;
            } else if (controlTypeFromConfig.equals("AddToFavoritesButton")) {
                element = new AddToFavoritesButton(snappiiButton, jsonControl, config);
            } else if (controlTypeFromConfig.equals("SelectButton")) {
                element = new SelectButton(snappiiButton, jsonControl);
            } else if (controlTypeFromConfig.equals("DataUploadButton")) {
                element = new FileUploadInput(snappiiButton, jsonControl, config);
            } else if ("ChartButton".equals(controlTypeFromConfig)) {
                ChartControl chartControl = new ChartControl(snappiiButton, jsonControl, config);


                // fullScreenView returns the chart as a full-screen control, and framedView embeds
                // it as a frame with an optional image field id. Any other value, including an
                // empty frameType, registers the chart as a full-screen target without formulas
                // and returns the base button that opens it, which gets a new guid.
                if ("fullScreenView".equals(frameType)) {
                    chartControl.setControlType(ControlType.FULL_SCREEN);
                    element = chartControl;
                } else if ("framedView".equals(frameType)) {
                    chartControl.setControlType(ControlType.FRAME);
                    if (imageFieldIdObj != null) {
                        chartControl.setFieldId(FieldId.parseFromJson(imageFieldIdObj));
                    }
                    element = chartControl;
                } else {
                    chartControl.setControlType(ControlType.FULL_SCREEN);
                    chartControl.setEnablingFormula(null);
                    chartControl.setViewingFormula(null);
                    config.addControlToControlMap(chartControl);
                    snappiiButton.setControlId(Utils.guid());
                    snappiiButton.setControl(chartControl);
                    element = snappiiButton;
                }
            } else if ("ReminderButton".equals(controlTypeFromConfig)) {
                ReminderButton reminderButton = new ReminderButton(snappiiButton);
                // The reminder is full-screen in both cases. Only fullScreenView returns it
                // directly; every other frameType puts it behind the base button with the same id
                // swap as the chart.
                reminderButton.setControlType(ControlType.FULL_SCREEN);

                if ("fullScreenView".equals(frameType)) {
                    element = reminderButton;
                } else {
                    reminderButton.setEnablingFormula(null);
                    reminderButton.setViewingFormula(null);
                    config.addControlToControlMap(reminderButton);
                    snappiiButton.setControlId(Utils.guid());
                    snappiiButton.setControl(reminderButton);
                    element = snappiiButton;
                }
            } else if ("RadioInput".equals(controlTypeFromConfig)) {
                RadioInput radioInput = new RadioInput(snappiiButton, jsonControl, config);
                if (nameObj != null) {
                    radioInput.setName(nameObj.getAsString());
                }
                element = radioInput;
            } else if ("RadioGroup".equals(controlTypeFromConfig)) {
                RadioGroup radioGroup = new RadioGroup(snappiiButton, jsonControl, config);

                if (fieldIdObj != null) {
                    radioGroup.setFieldId(FieldId.parseFromJson(fieldIdObj));
                }
                if (nameObj != null) {
                    radioGroup.setName(nameObj.getAsString());
                }
                element = radioGroup;
            } else if ("SectionBreak".equals(controlTypeFromConfig)) {
                // Section breaks parse their own settings; only the common base values come along
                // through the constructor.
                SectionBreaker sectionBreaker = new SectionBreaker(snappiiButton);
                sectionBreaker.parseFromJson(jsonControl);
                element = sectionBreaker;
            } else if ("MultilineEntry".equals(controlTypeFromConfig)) {
                MultilineEntryInput multilineEntryInput = new MultilineEntryInput(snappiiButton);
                // The control type is set to FRAME after its own parse, so it replaces any type
                // that parse set.
                multilineEntryInput.parseFromJson(jsonControl, config, gson);
                multilineEntryInput.setControlType(ControlType.FRAME);
                if (nameObj != null) {
                    multilineEntryInput.setName(nameObj.getAsString());
                }
                element = multilineEntryInput;
            } else if ("AddToCartButton".equals(controlTypeFromConfig)) {
                element = new AddToCartButton(snappiiButton, jsonControl);
            } else if ("AdvancedLabel".equals(controlTypeFromConfig)) {
                // Built straight from the JSON by Gson rather than from the base button, so only
                // the two formulas are carried over from the common parsing. When a theme exists,
                // its font is added to config.
                AdvancedLabel advancedLabel = gson.fromJson(jsonControl, AdvancedLabel.class);
                TextLabelTheme textLabelTheme = advancedLabel.getTextLabelTheme();
                if (textLabelTheme != null) {
                    config.addFont(textLabelTheme.getFontName());
                }
                advancedLabel.setEnablingFormula(enablingFormula);
                advancedLabel.setViewingFormula(viewingFormula);
                element = advancedLabel;
            } else if ("MultiTab".equals(controlTypeFromConfig)){
                // Also built by Gson. It is forced to FRAME, its pages are parsed through
                // SnappiiPageExtendedParser, and its tab font is added to config.
                MultiTabControl multiTabControl = gson.fromJson(jsonControl, MultiTabControl.class);
                multiTabControl.setControlType(ControlType.FRAME);
                multiTabControl.setPages(PagesParser.parseSnappiiPage(new SnappiiPageExtendedParser(),jsonControl, gson, config));
                multiTabControl.setEnablingFormula(enablingFormula);
                multiTabControl.setViewingFormula(viewingFormula);
                config.addFont(multiTabControl.getTabFontName());
                element = multiTabControl;
            } else if ("MultiplePhotoInput".equals(controlTypeFromConfig)) {
                // Built by Gson, after which the field id is parsed from fieldId with
                // FieldId.parseFromJson, as for the other inputs.
                MultiplePhotoInput multiplePhotoInput = gson.fromJson(jsonControl, MultiplePhotoInput.class);
                multiplePhotoInput.setEnablingFormula(enablingFormula);
                multiplePhotoInput.setViewingFormula(viewingFormula);
                if (fieldIdObj != null) {
                    multiplePhotoInput.setFieldId(FieldId.parseFromJson(fieldIdObj));
                }
                element = multiplePhotoInput;
            } else {
                // Any type not matched above produces the generic base button, already styled as
                // an image or text button.
                element = snappiiButton;
            }

            if (jsonControl.has("constraints")) {
                // constraints must be an array. Each entry is deserialized into a Constraint by
                // Gson, and the resulting list is set on the element.
                JsonArray constraintsObject = jsonControl.getAsJsonArray("constraints");
                List<Constraint> constraints = new ArrayList<>();
                for (JsonElement constraint : constraintsObject) {
                    constraints.add(gson.fromJson(constraint, Constraint.class));
                }
                element.setConstraints(constraints);
            }
            // Registers the returned element under its current id. For the id-swapping branches
            // that is the new guid; the target was registered under the configured id earlier.
            config.addControlToControlMap(element);
            if (element instanceof FormInput) {
                FormInput formInput = (FormInput) element;
                // Common input fields are parsed from the JSON first. The text-input validations
                // below then read the input's data type, max value, sign-up flag and instructions.
                FormInput.parseFromJson(jsonControl, formInput);
                if (formInput instanceof TextInput) {
                    TextInput textInput = (TextInput) formInput;
                    DataType dataType = textInput.getDataType();
                    List<Validation> validations = textInput.getValidations();
                    // Adds at most one validation, chosen by data type, and a max value of 0 means
                    // no limit. TEXT with 50 adds maxChars(50), and NUMBER or CURRENCY with 50
                    // adds maxNumber(50). PASSWORD gets the password rule only on sign-up fields,
                    // CUSTOM only with a non-empty regex, and data types not listed get none.
                    switch (dataType) {
                        case EMAIL:
                            validations.add(ValidationsFactory.email());
                            break;
                        case TEXT:
                            if (textInput.getMaxValue() != 0) {
                                validations.add(ValidationsFactory.maxChars(textInput.getMaxValue()));
                            }
                            break;
                        case CURRENCY:
                        case NUMBER:
                            if (textInput.getMaxValue() != 0) {
                                validations.add(ValidationsFactory.maxNumber(BigDecimal.valueOf(textInput.getMaxValue())));
                            }
                            break;
                        case PASSWORD:
                            if (textInput.isSignupField()) {
                                validations.add(ValidationsFactory.password());
                            }
                            break;
                        case WEB_SITE:
                            validations.add(ValidationsFactory.webAddress());
                            break;
                        case PHONE:
                            validations.add(ValidationsFactory.phone());
                            break;
                        case SSN:
                            validations.add(ValidationsFactory.ssn());
                            break;
                        case ZIP:
                            validations.add(ValidationsFactory.zip());
                            break;
                        case CUSTOM:
                            Instructions instructions = textInput.getInstructions();
                            if (instructions != null && StringUtils.isNotEmpty(instructions.getValidationRegex())) {
                                validations.add(ValidationsFactory.customRegex(instructions.getValidationRegex()));
                            }
                            break;
                    }
                }
            }
            // Set on every returned element as the last step. Each flag is true only for the
            // integer 1 and false when its key is missing.
            element.setSharingEnabled(isSharingEnabledObj != null && isSharingEnabledObj.getAsInt() == 1);

            element.setAutoMoveIfHidden(autoMoveIfHiddenObj != null && autoMoveIfHiddenObj.getAsInt() == 1);

            return element;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            // The message names the control by type, title and name where present, joined by two
            // spaces: {"controlType":"Label","title":"Total"} gives "Invalid config. Cannot parse
            // controls. Error at Label  Total". With none of the three keys, the message stays the
            // generic prefix.
            String msg = "Invalid config. Cannot parse controls. ";
            String error = "";
            if (jsonControl != null && jsonControl.has("controlType")) {
                error += jsonControl.get("controlType").getAsString();
            }
            if (jsonControl != null && jsonControl.has("title")) {
                error += "  " + jsonControl.get("title").getAsString();
            }
            if (jsonControl != null && jsonControl.has("name")) {
                error += "  " + jsonControl.get("name").getAsString();
            }
            if (StringUtils.isNotEmpty(error)) {
                msg = "Invalid config. Cannot parse controls. Error at " + error;
            }
            Timber.e(jsonControl.toString());
            IllegalArgumentException ex = new IllegalArgumentException(msg);
            // The original exception is kept as the cause, so its stack trace survives the
            // wrapping.
            ex.initCause(e);
            throw ex;
        }
    }

    /**
     * Missing keys default to 0, and the constructor takes top, left, width and height in that
     * order: {"left":10,"top":20,"width":100} gives y 20, x 10, width 100 and height 0.
     */
    private static SnappiiFrame getFrameFromObj(JsonObject obj) {
        double height = obj.has("height") ? obj.get("height").getAsDouble() : 0;
        double width = obj.has("width") ? obj.get("width").getAsDouble() : 0;
        double y = obj.has("top") ? obj.get("top").getAsDouble() : 0;
        double x = obj.has("left") ? obj.get("left").getAsDouble() : 0;
        return new SnappiiFrame(y, x, width, height);
    }

    /**
     * Returns null unless useFormulaForEnable is "1". The formula is inverted when
     * formulaEnableType is present and not "enable", so "disable" inverts it and a missing type
     * does not. The enableFormula text is set only when that key is present.
     */
    public static Formula parseEnableDisableFormula(JsonObject jsonControl) {
        Formula enableDisableFormula = null;
        JsonElement useFormulaForEnable = jsonControl.get("useFormulaForEnable");
        if ((useFormulaForEnable != null) && ("1".equals(useFormulaForEnable.getAsString()))) {
            enableDisableFormula = new Formula();
            JsonElement formulaEnableType = jsonControl.get("formulaEnableType");
            enableDisableFormula.setInverted(formulaEnableType != null ? !"enable".equals(formulaEnableType.getAsString()) : false);

            JsonElement enableFormula = jsonControl.get("enableFormula");
            if (enableFormula != null) {
                enableDisableFormula.setFormula(enableFormula.getAsString());
            }
        }

        return enableDisableFormula;
    }

    /**
     * Same scheme for visibility, using the keys ending in "New". It returns null unless
     * useFormulaForViewingNew is "1", inverts for any formulaTypeNew other than "show", and a
     * missing type leaves it not inverted.
     */
    public static Formula parseShowHideFormula(JsonObject jsonControl) {
        Formula showHideFormula = null;
        JsonElement useFormulaForVisibility = jsonControl.get("useFormulaForViewingNew");
        if ((useFormulaForVisibility != null) && ("1".equals(useFormulaForVisibility.getAsString()))) {
            showHideFormula = new Formula();
            JsonElement formulaVisibilityType = jsonControl.get("formulaTypeNew");
            showHideFormula.setInverted(formulaVisibilityType != null ? !"show".equals(formulaVisibilityType.getAsString()) : false);

            JsonElement visibilityFormula = jsonControl.get("viewingFormulaNew");
            if (visibilityFormula != null) {
                showHideFormula.setFormula(visibilityFormula.getAsString());
            }
        }

        return showHideFormula;
    }

    /**
     * Keeps only bit 1 (camera) and bit 2 (library) of the configured integer and drops the rest:
     * 3 stays 3, 7 gives 3, 2 gives 2 and 4 gives 0. The key must be present and numeric.
     */
    private static int parseAllowedImageSources(JsonObject jsonControl) {
        int allowedImageSources = 0;

        int value = jsonControl.get("allowedImageSource").getAsInt();

        int cameraFlag = 1;
        int libraryFlag = 2;

        if ((value & libraryFlag) == libraryFlag) {
            allowedImageSources |= libraryFlag;
        }
        if ((value & cameraFlag) == cameraFlag) {
            allowedImageSources |= cameraFlag;
        }
        return allowedImageSources;
    }
}
