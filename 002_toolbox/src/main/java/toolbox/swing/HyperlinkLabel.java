/*
 * Shows a clickable link as an HTML-formatted label and opens its URL in a browser when clicked.
 * refresh() is the one place that rebuilds the label's text and colour from the fields. The
 * setters for URL, text, normal and visited colours, visited and underline call it; the
 * pressed-colour, hover-colour and hover-style setters do not, so those changes appear at the next
 * refresh. Mouse enter and exit flip isHovered and refresh, while press and release only change
 * the foreground colour. A click runs openURL, which marks the link visited once a launch
 * succeeds.
 */
package toolbox.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class HyperlinkLabel extends JLabel
{
    private String url = "http://java.sun.com";
    private String description = "Java.sun.com";
	
    private Color colorNormal = new Color(0, 51, 255);
    private Color colorPressed = new Color(255, 0, 0);
    private Color colorVisited = new Color(153, 0, 153);
    private Color colorHover = new Color(0, 51, 255);
    
    private boolean visited = false;
    private boolean hoverBold = false;
    private boolean hoverUnderline = false;
    private boolean underlined = true;
    /**
     * Set only by the mouse enter and exit handlers; refresh() uses it to choose the hover colour
     * and hover styles.
     */
    private boolean isHovered = false;
	
    /** Creates new form HyperlinkLabel */
    public HyperlinkLabel() {
        initComponents();
        refresh();
    }
    
    public HyperlinkLabel(String linkURL, String linkText) {
        initComponents();
        url = linkURL;
        description = linkText;
        refresh();
    }
    
    // Property: LinkURL
    public String getLinkURL() { return url; }
    // Property: LinkText
    public String getLinkText() { return description; }
    // Property: ColorNormal
    public Color getColorNormal() { return colorNormal; }
    // Property: ColorPressed
    public Color getColorPressed() { return colorPressed; }
    // Property: ColorVisited
    public Color getColorVisited() { return colorVisited; }
    // Property: ColorHover
    public Color getColorHover() { return colorHover; }
    // Property: Visited
    public boolean getVisited() { return visited; }
    // Property: Underlined
    public boolean getUnderlined() { return underlined; }
    // Property: HoverBold
    public boolean getHoverBold() { return hoverBold; }
    // Property: HoverUnderline
    public boolean getHoverUnderline() { return hoverUnderline; }   
	
	@Override
	public Font getFont() { return super.getFont(); }
	
	/**
	 * Overridden so that a font change rebuilds the HTML text, since refresh() embeds the font's
	 * name in it.
	 */
	@Override
	public void setFont(Font f) { super.setFont(f); refresh(); }
	
    // Property: LinkURL
    public void setLinkURL(String link) { url = link; refresh(); }
    // Property: LinkText
    public void setLinkText(String text) { description = text; refresh(); }
    // Property: ColorNormal
    public void setColorNormal(Color c) { colorNormal = c; refresh(); }
    // Property: ColorVisited
    public void setColorVisited(Color c) { colorVisited = c; refresh(); }
    // Property: Visited
    public void setVisited(boolean v) { visited = v; refresh(); }
    // Property: Underlined
    public void setUnderlined(boolean u) { underlined = u; refresh(); }
    
    // Property: ColorPressed
    public void setColorPressed(Color c) { colorPressed = c; }
    // Property: ColorHover
    public void setColorHover(Color c) { colorHover = c; }
    // Property: HoverBold
    public void setHoverBold(boolean b) { hoverBold = b; }
    // Property: HoverUnderline
    public void setHoverUnderline(boolean u) { hoverUnderline = u; }
    
    public void refresh() {
        Font font = getFont();
        String face = font.getFontName();
        int size = font.getSize();
        int style = font.getStyle();
        
        // Hover takes priority over visited, and visited takes priority over normal.
        setForeground(isHovered ? colorHover : visited ? colorVisited : colorNormal);
        String text = (underlined || (hoverUnderline && isHovered)) ? "<u>" + description + "</u>" : description;
        // Bold is applied only when the font's style is exactly BOLD, or when hoverBold is set and
        // the mouse is over the label. A bold-italic font (style 3) does not count as bold here.
        text = ((style == Font.BOLD) || (hoverBold && isHovered)) ? "<b>" + text + "</b>" : text;
        // The <html> prefix makes JLabel render the tags instead of showing them as text.
        text = "<html><font face='" + face + "' weight='" + size + "'>" + text + "</font></html>";
        setText(text);
    }
    
    public void openURL(String url) {
        String errMsg = "Error attempting to launch web browser";
        
        // The launch method is chosen by the prefix of the os.name system property.
        String osName = System.getProperty("os.name");
        try {
            if (osName.startsWith("Mac OS")) {
                // The class is looked up by reflection, so this code loads on platforms where that
                // class does not exist.
                Class fileMgr = Class.forName("com.apple.eio.FileManager");
                Method openURL = fileMgr.getDeclaredMethod("openURL", String.class);
                openURL.invoke(null, url);
                visited = true;
            }
            else if (osName.startsWith("Windows")) {
                Runtime.getRuntime().exec( "rundll32 url.dll,FileProtocolHandler " + url);
                visited = true;
            }
            else { //assume Unix or Linux
                String[] browsers = {
                    "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
                String browser = null;
                // Tries each browser name in order with "which" and stops at the first whose exit
                // code is 0; the browser == null condition ends the loop once one is found.
                for (int count = 0; count < browsers.length && browser == null; count++)
                    if (Runtime.getRuntime().exec( new String[] {"which", browsers[count]}).waitFor() == 0)
                        browser = browsers[count];
                if (browser == null)
                    throw new Exception("Could not find web browser.");
                else {
                    Runtime.getRuntime().exec(new String[] {browser, url});
                    visited = true;
                }
            }
            // Reached only when no exception was thrown, so the visited colour appears only after
            // a launch was started.
            refresh();
        }
        catch (Exception e) {
            // Any failure, including no browser found, is shown in a dialog with no parent instead
            // of being thrown to the caller.
            JOptionPane.showMessageDialog(null, errMsg + ":\n" + e.getLocalizedMessage());
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
		addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				formMouseClicked(evt);
			}
			
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				formMouseEntered(evt);
			}
			
			public void mouseExited(java.awt.event.MouseEvent evt) {
				formMouseExited(evt);
			}
			
			public void mousePressed(java.awt.event.MouseEvent evt) {
				formMousePressed(evt);
			}
			
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				formMouseReleased(evt);
			}
		});
	}

	private void formMouseClicked(MouseEvent evt) {
		openURL(url);
	}
	
	private void formMouseEntered(MouseEvent evt) {
		isHovered = true;
		refresh();
	}
	
	private void formMouseExited(MouseEvent evt) {
		isHovered = false;
		refresh();
	}
	
	private void formMousePressed(MouseEvent evt) {
		// Press and release set the colour directly without refresh(), so the underline and bold
		// markup stay as they were.
		setForeground(colorPressed);
	}
	
	private void formMouseReleased(MouseEvent evt) {
		// Release ignores hover, so the hover colour comes back only on the next mouse enter.
		setForeground(visited ? colorVisited : colorNormal);
	}
    
}
