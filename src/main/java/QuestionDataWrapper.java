import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
	A DataWrapper that also knows the number of the template question its value belongs to.
*/
public class QuestionDataWrapper extends DataWrapper
{
	protected int questionNumber;

	public QuestionDataWrapper()
	{
	}

	public void setQuestionNumber(int number)
	{
		questionNumber = number;
	}

	public int getQuestionNumber()
	{
		return questionNumber;
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		out.writeInt(questionNumber);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		questionNumber = in.readInt();
	}
}
