import java.awt.event.KeyAdapter;

class ConstrainedDialog$4 extends KeyAdapter {
ConstrainedDialog$4(ConstrainedDialog owner){
	this.owner = owner;
}
	private final ConstrainedDialog owner;
}
