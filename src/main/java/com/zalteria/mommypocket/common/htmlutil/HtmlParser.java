/*
 * Runs Html.fromHtml but passes each element event through the given TagHandler first, with its
 * attributes. The injected empty tag is unknown to Html, so Html calls handleTag for it before any
 * real content; there the SAX reader's content handler is swapped for this object, which keeps the
 * old one in wrapped. From then on every element the handler declines, and every non-element
 * event, is forwarded to wrapped unchanged.
 */
package com.zalteria.mommypocket.common.htmlutil;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml with a tag handler that sees every tag with its attributes (Html's own handler
 * sees only unknown tags, without attributes). A first empty tag lets it put itself between the
 * parser and Html's reader; tags its handler does not take go on to Html.
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    public interface TagHandler {
        /**
         * True when the tag was handled here and Html is to leave it.
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private final TagHandler handler;
    private ContentHandler wrapped;
    private Editable text;

    private HtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    public static Spanned buildSpannedText(String html, TagHandler handler) {
        // A new HtmlParser per call, since wrapped and text belong to one parse.
        return Html.fromHtml("<inject/>" + html, null, new HtmlParser(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Runs only once per parse; later unknown tags that Html hands back, including the
        // injected tag's close, do nothing.
        if (wrapped == null) {
            // Html's output buffer, the same Editable the handler sets spans on.
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // When the handler returns true, Html never sees the tag, so none of its own handling of
        // that tag happens.
        if (!handler.handleTag(true, localName, text, attributes)) {
            wrapped.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Closing tags come with null attributes, so the handler must pair opens with closes
        // itself, as CustomerTagHandler does with its stacks.
        if (!handler.handleTag(false, localName, text, null)) {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // These events come only after the swap, so wrapped is set by then.
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
