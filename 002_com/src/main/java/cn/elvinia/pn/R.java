package cn.elvinia.pn;

public final class R {
	public static final class Id{
		/**
		 * 登录
		 */
		public static int btn_login = 0x7f080000;
		/**
		 * 设置
		 */
		public static int btn_settings = 0x7f080001;
	}

	public static final class Layout{
		public static int main = 0x7f030000;
	}
}
