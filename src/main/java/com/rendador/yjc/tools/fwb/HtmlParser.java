/*
 * Lets a custom TagHandler see every tag and its attributes during Html.fromHtml. buildSpannedText
 * prepends an empty inject element. When the framework's parser reaches that unknown tag it calls
 * handleTag, which saves the output Editable and the reader's ContentHandler and puts this object
 * in their place. From then on, start and end element events go to the custom handler first and
 * reach the saved handler only when it returns false. All other SAX events are forwarded
 * unchanged.
 */
package com.rendador.yjc.tools.fwb;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 的包装: 把每个标签 (连同属性) 先交给自定义 TagHandler,
 * 它不处理的标签再按系统默认方式解析
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    public interface TagHandler {
        /**
         * @return true 表示已处理, 不再交给系统
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private final TagHandler handler;
    /**
     * The framework's own ContentHandler, captured on the first handleTag call; every forwarding
     * method depends on it being set by then.
     */
    private ContentHandler wrapped;
    /**
     * The Editable the framework is building, into which custom handlers write their spans.
     */
    private Editable text;

    private HtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    /**
     * A new HtmlParser is made for each call because it keeps per-parse state in wrapped and text.
     */
    public static Spanned buildSpannedText(String html, TagHandler handler) {
        // 开头加一个自定义标签, 解析到它时接管 ContentHandler
        return Html.fromHtml("<inject/>" + html, Html.FROM_HTML_MODE_LEGACY, null, new HtmlParser(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call, for the prepended inject tag, swaps the handler. After that, tags
        // arrive through startElement and endElement, so this method is no longer reached.
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // localName is passed as the tag. End events pass null attributes because SAX supplies
        // none for them.
        if (!handler.handleTag(true, localName, text, atts)) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (!handler.handleTag(false, localName, text, null)) {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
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
