package com.next.globalutils.utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class Utils {

    /**
     * The TextView a Toolbar made for its title, or null before a title is set.
     */
    public TextView getTitleTextViewOfDefaultToolbar(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(String.valueOf(toolbar.getTitle()))) {
                return (TextView) child;
            }
        }
        return null;
    }

    /**
     * A name is letters, with spaces, dots or apostrophes between them.
     */
    public static boolean validateUserName(String userName) {
        return userName != null && userName.matches("\\p{L}[\\p{L} .']*");
    }

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The text of the signature element of a signed XML document, or null when it has none.
     */
    public String getSignature(File signedDocument) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(signedDocument);
            NodeList nodes = doc.getElementsByTagName("signature");
            return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The part of a file name after its last dot, or "" when there is none.
     */
    public static String getFileExtention(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public static String getFileNameWithoutExtention(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static String prettyPrint(Document document) throws TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }
}
