/*
 * SAX exception for SVG parse errors, created with or without a cause exception.
 */
package svg;

import org.xml.sax.SAXException;

public final class SvgParseException extends SAXException {
    public SvgParseException(String str, Exception exc) {
        super(str, exc);
    }

    public SvgParseException(String str) {
        super(str);
    }
}
