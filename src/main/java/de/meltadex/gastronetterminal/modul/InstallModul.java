/*
 * Prepares the terminal's working files on the device. It creates the directory tree under
 * Constants.BASE_DIR_PATH, copies settings, images and print templates from the app assets folder
 * named by ASSETS_ORDER_NAME, and rebuilds the receipt header and footer templates from stored
 * settings. Every copy keeps the file name and only changes folder: it reads from a
 * slash-separated asset path and writes to a path joined with File.separator. The copy and
 * template methods write into directories that createDirs makes, so createDirs belongs before
 * them. The header and footer writers target files that copyTemplates also writes, so whichever
 * runs last decides their content.
 */
package de.meltadex.gastronetterminal.modul;

import android.util.DisplayMetrics;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.FileUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;

public class InstallModul {

        private final static String LOG_TAG = "InstallModul";
        private static final boolean PRINT_LOG = false;

        /**
         * Root folder inside the app assets. Every source path below starts with it, followed by a
         * forward slash, which asset paths use on any platform.
         */
        private static String ASSETS_ORDER_NAME = "meltadex_mobilegastroterminal";

        /**
         * Directory constants are appended straight onto BASE_DIR_PATH with no separator added,
         * unlike the file paths elsewhere in this class. Each parent is created before its
         * children: the base first, then the logs directory before its bons subfolder, and the
         * settings directory before its template subfolder.
         */
        public static void createDirs(){

            FileUtil.createDir(Constants.BASE_DIR_PATH);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.BACKUP_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.UPLOAD_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.IMPORT_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.IMAGES_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.EXPORT_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.LOGS_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.SALDOS_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.LOGS_DIR + Constants.BONS_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.PRINT_SPOOLER_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR);
            FileUtil.createDir(Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + Constants.TEMPLATE_DIR);
        }

        /**
         * Copies the TEMP_FILE_NAME settings asset into the settings directory, using the same
         * source and target as createBlankTempTable.
         */
        public static void copyDBFiles(){

            String SourceFile = ASSETS_ORDER_NAME + "/settings/" + Constants.TEMP_FILE_NAME;
            String EmpfSettingsFile = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR
                    + File.separator + Constants.TEMP_FILE_NAME;
            FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, SourceFile, EmpfSettingsFile);
        }

        /**
         * Copies each of the seven listed images from the assets images folder into the images
         * directory under the same name, one copy call per file.
         */
        public static void copyImagesFiles(){
            String SourcePath = ASSETS_ORDER_NAME + "/images/";
            // The target path ends with a separator, so each file name can be appended directly.
            String EmpfPath = Constants.BASE_DIR_PATH + Constants.IMAGES_DIR + File.separator;

            String[] imagesFiles = { Constants.PROGRAMM_PROGRAMM_LOGO,
                    Constants.PROGRAMM_BACKGROUND_LOGIN_LOGO,
                    Constants.PROGRAMM_BACKGROUND_LEVELS_LOGO,
                    Constants.PROGRAMM_BACKGROUND_TABLES_LOGO,
                    Constants.PROGRAMM_BACKGROUND_MAIN_LOGO,
                    Constants.PROGRAMM_BACKGROUND_PAYMENT_LOGO,
                    Constants.PROGRAMM_BACKGROUND_SEARCH_BON_LOGO
            };

            String fileItem;
            for (int i = 0; i < imagesFiles.length; i++) {
                fileItem = imagesFiles[i];
                FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, SourcePath + fileItem, EmpfPath + fileItem);
            }

        }

        public static void copySettingsFiles(){

            String SourcePath = ASSETS_ORDER_NAME + "/settings/";

            DisplayMetrics dm = Constants.APPLICATION_CONTEXT.getResources().getDisplayMetrics();
            String displayWidth = "" + dm.widthPixels;
            String displayHeight = "" + dm.heightPixels;
            String displayResolution = "_" + displayWidth + "_" + displayHeight;

            // The properties file is copied into the settings directory under its asset name.
            String EmpfSettingsFile = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator
                    + Constants.PROPERTYS_FILE_NAME;
            FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, SourcePath + Constants.PROPERTYS_FILE_NAME, EmpfSettingsFile);

        }

        /**
         * Copies the 27 listed template files from the assets templates folder into the settings
         * template directory. The list includes the bon and business receipt header and footer
         * files, which the two FromSettings methods below also write. Running this after them puts
         * the asset versions back.
         */
        public static void copyTemplates(){

            String SourcePath = ASSETS_ORDER_NAME + "/settings/templates/";
            String EmpfPath = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + Constants.TEMPLATE_DIR + File.separator;

            String[] templatesFiles = { Constants.DELIVERY_NOTE_TEMPLATE_FILE_NAME,
                    Constants.BUSINESS_RECEIPT_FOOTER_TEMPLATE_FILE_NAME,
                    Constants.BUSINESS_RECEIPT_HEADER_TEMPLATE_FILE_NAME,
                    Constants.BUSINESS_RECEIPT_TEMPLATE_FILE_NAME,
                    Constants.BON_FOOTER_TEMPLATE_FILE_NAME,
                    Constants.BON_HEADER_TEMPLATE_FILE_NAME,
                    Constants.BON_TEMPLATE_FILE_NAME,
                    Constants.BON_SIGNATUR_TEMPLATE_FILE_NAME,
                    Constants.BON_CUSTOMER_INFO_TEMPLATE_FILE_NAME,
                    Constants.BON_PRODUCTS_ITEM_TEMPLATE_FILE_NAME,
                    Constants.BON_SINGLE_PRODUCTS_TEMPLATE_FILE_NAME,
                    Constants.BON_SUMMS_PRO_TAX_TYPES_ITEM_FILE_NAME,
                    Constants.SALDO_PRODUCTS_LIST_ITEM_TEMPLATE_FILE_NAME,
                    Constants.SALDO_PRODUCTS_LIST_TEMPLATE_FILE_NAME,
                    Constants.SALDO_PRODUCTS_TEMPLATE_FILE_NAME,
                    Constants.SALDO_STRORNO_PRODUCTS_TEMPLATE_FILE_NAME,
                    Constants.STORNO_BON_TEMPLATE_FILE_NAME,
                    Constants.STORNO_SINGLE_PRODUCTS_TEMPLATE_FILE_NAME,
                    Constants.PRINT_TEST_SITE_FILE_NAME,
                    Constants.PRODUCT_CONSISTED_REPORT_TEMPLATE_FILE_NAME,
                    Constants.XPART_PAYMENT_TEMPLATE_FILE_NAME,
                    Constants.ZPART_PAYMENT_TEMPLATE_FILE_NAME,
                    Constants.TIME_PERIOD_ZPART_PAYMENT_TEMPLATE_FILE_NAME,
                    Constants.INPUT_MONEY_BON_TEMPLATE_FILE_NAME,
                    Constants.OUTPUT_MONEY_BON_TEMPLATE_FILE_NAME,
                    Constants.TEMPORARY_BON_TEMPLATE_FILE_NAME,
                    Constants.SHOW_TEMPORARY_BON_TEMPLATE_FILE_NAME
            };

            String fileItem;
            for (int i = 0; i < templatesFiles.length; i++) {
                fileItem = templatesFiles[i];
                FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, SourcePath + fileItem, EmpfPath + fileItem);
            }

        }

        /**
         * Copies the TEMP_FILE_NAME asset onto the settings directory file, the same copy that
         * copyDBFiles makes.
         */
        public static void createBlankTempTable(){

            String SourcePath = ASSETS_ORDER_NAME + "/settings/";
            String TargetPath = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + Constants.TEMP_FILE_NAME;
            FileUtil.copyFileFromAssets(Constants.APPLICATION_CONTEXT, SourcePath + Constants.TEMP_FILE_NAME, TargetPath);
        }

        /**
         * Builds the receipt header as up to eight lines in a fixed order: company name, street,
         * city, phone, owner, comment, tax number and email. Each block reads a print flag and a
         * text setting. A line is added only when the flag is true and the text is non-null and
         * not blank; the text is then trimmed and followed by TEMPLATE_LINE_END. Example: the name
         * flag is true with text " Gasthaus ", the street flag is false, and the city flag is true
         * with "Bonn". The result is "Gasthaus" + end + "Bonn" + end.
         */
        public static void createHeaderTemplateFromSettings() {
            String headerLineSeparator = Constants.TEMPLATE_LINE_END;
            String headerText = "";

            String itemText;
            boolean isValue;
            boolean isValueOk;

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_COMPANY_NAME_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_NAME_SETTINGS_NAME);
            isValueOk = true;
            // The null check comes before trim() in the || chain, so a missing setting never
            // reaches trim(). A text made only of spaces counts as empty.
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_COMPANY_STREET_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_STREET_SETTINGS_NAME);
            isValueOk = true;
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_COMPANY_CITY_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_CITY_SETTINGS_NAME);
            isValueOk = true;
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_COMPANY_PHONE_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TELEFON_SETTINGS_NAME);
            isValueOk = true;
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_COMPANY_OWNER_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_PERSON_NAME_SETTINGS_NAME);
            isValueOk = true;
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_PRINT_COMPANY_COMMENTAR_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_COMMENTAR_SETTINGS_NAME);
            isValueOk = true;
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_COMPANY_TURNOVER_TAX_ID_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME);
            isValueOk = true;
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            isValue = SettingsParameterModul.getSettingsParameterBooleanValueByName(Constants.CONFIG_PRINT_COMPANY_EMAIL_SETTINGS_NAME);
            itemText = SettingsParameterModul.getSettingsParameterValueByName(Constants.CONFIG_FIRMS_EMAIL_SETTINGS_NAME);
            isValueOk = true;
            if (!isValue || (itemText == null) || (itemText.trim().equals(""))) {
                isValueOk = false;
            }
            if (isValueOk) {
                headerText = headerText + itemText.trim() + headerLineSeparator;
            }

            // Special characters are converted once on the finished text, after all lines are
            // joined, so the line-end markers pass through the conversion as well.
            headerText = StringsUtil.setSpicialChars(headerText);

            String TemplatePath = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + Constants.TEMPLATE_DIR + File.separator;
            // The same header text is written to both the bon header and the business receipt
            // header. If no line qualified, both files get the converted empty text.
            FileUtil.saveContentToFile(TemplatePath + Constants.BON_HEADER_TEMPLATE_FILE_NAME, headerText);
            FileUtil.saveContentToFile(TemplatePath + Constants.BUSINESS_RECEIPT_HEADER_TEMPLATE_FILE_NAME, headerText);
        }

        /**
         * Builds the footer from the single bon footer setting: its trimmed text plus one
         * TEMPLATE_LINE_END, or empty text when the setting is null or blank. For example, " Danke
         * " becomes "Danke" + end. The result is converted and written to both the bon footer and
         * the business receipt footer files.
         */
        public static void createFooterTemplateFromSettings() {

            String footerText = "";

            String itemText;
            String itemId;
            itemId = Constants.CONFIG_BON_FOOTER_SETTINGS_NAME;
            itemText = SettingsParameterModul.getSettingsParameterValueByName(itemId);
            if (!(itemText == null) && !itemText.trim().equals("")) {
                footerText = itemText.trim() + Constants.TEMPLATE_LINE_END;
            }

            footerText = StringsUtil.setSpicialChars(footerText);

            String TemplatePath = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + Constants.TEMPLATE_DIR + File.separator;
            FileUtil.saveContentToFile(TemplatePath + Constants.BON_FOOTER_TEMPLATE_FILE_NAME, footerText);
            FileUtil.saveContentToFile(TemplatePath + Constants.BUSINESS_RECEIPT_FOOTER_TEMPLATE_FILE_NAME, footerText);
        }

}
