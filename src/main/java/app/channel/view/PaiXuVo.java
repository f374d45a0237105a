package app.channel.view;

/** One sort choice of the coach list: its label, and the query key/value it adds (none for the default). */
public class PaiXuVo {
    private int id;
    private String name;
    private String key;
    private String value;
    private boolean selected;
    private int index;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
