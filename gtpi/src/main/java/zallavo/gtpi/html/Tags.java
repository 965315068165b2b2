package zallavo.gtpi.html;

/**
 * An HTML tag. The colspan and the text alignment ("left", "center", "right") are written in the
 * open tag once set, and left out again when set to "".
 */
public abstract class Tags {

    private String nome;
    private String colSpan = "";
    private String style = "";

    protected Tags(String nome) {
        this.nome = nome;
    }

    public String getOpenTag() {
        String tag = "<" + nome;
        if (!colSpan.equals("")) tag += " colspan=\"" + colSpan + "\"";
        if (!style.equals("")) tag += " style=\"text-align:" + style + "\"";
        return tag + ">";
    }

    public String getCloseTag() {
        return "</" + nome + ">\n";
    }

    public void setColSpan(String colSpan) {
        this.colSpan = colSpan;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTestoBold(String testo) {
        return "<b>" + testo + "</b>";
    }
}
